package e.o.a.c.o.list;

/**
 * <p>列表标记
 */
public interface ListMarker {
}
