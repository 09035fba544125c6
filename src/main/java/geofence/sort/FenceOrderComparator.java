package geofence.sort;

import valtenix.model.FenceInfoBean;

import java.util.Comparator;

/**
 * Orders beans newest timestamp first through the raw Comparator interface; every argument must be
 * a FenceInfoBean or the cast throws.
 */
public final class FenceOrderComparator implements Comparator {

    @Override
    public int compare(Object obj0, Object obj1) {
        int retval = 0;
        final FenceInfoBean a = (FenceInfoBean) obj0;
        final FenceInfoBean b = (FenceInfoBean) obj1;
        if ((a != null) && (b != null) && (a.timestamp != null) && (b.timestamp != null)) {
            // Newer timestamp sorts first; equal timestamps return 1, and any null bean or
            // timestamp returns 0.
            retval = ((a.timestamp.longValue() - b.timestamp.longValue()) > 0) ? -1 : 1;
        }
        return retval;
    }
}
