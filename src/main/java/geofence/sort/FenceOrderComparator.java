package geofence.sort;

import valtenix.model.FenceInfoBean;

import java.util.Comparator;

/**
 * Orders beans newest timestamp first through the raw Comparator interface; every argument must be
 * a FenceInfoBean or the cast throws.
 */
public final class FenceOrderComparator implements Comparator {

    @Override
    public int compare(Object first, Object second) {
        int retval = 0;
        final FenceInfoBean a = (FenceInfoBean) first;
        final FenceInfoBean b = (FenceInfoBean) second;
        final boolean aHasTime = (a != null) && (a.timestamp != null);
        final boolean bHasTime = (b != null) && (b.timestamp != null);
        if (aHasTime && bHasTime) {
            // Newer timestamp sorts first; equal timestamps return 0, and a null bean or
            // timestamp sorts after any bean that has a timestamp.
            retval = Long.compare(b.timestamp.longValue(), a.timestamp.longValue());
        } else if (aHasTime != bHasTime) {
            retval = aHasTime ? -1 : 1;
        }
        return retval;
    }
}
