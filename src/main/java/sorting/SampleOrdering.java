package sorting;

import java.util.Comparator;

import timing.SlidingPercentile.Sample;

/**
 * The two orders of timing.SlidingPercentile's samples: by value and by the order they came in.
 */
public final class SampleOrdering {

    public static final Comparator<Sample> BY_VALUE = (a, b) -> Float.compare(a.value, b.value);

    public static final Comparator<Sample> BY_INDEX = (a, b) -> a.index - b.index;
}
