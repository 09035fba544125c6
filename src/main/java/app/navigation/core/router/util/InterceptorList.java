package app.navigation.core.router.util;

import java.util.LinkedList;

/**
 * The ordered steps of a SequenceNode.
 */
public class InterceptorList<T> extends LinkedList<T> {
}
