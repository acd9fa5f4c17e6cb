package timing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import sorting.SampleOrdering;

/**
 * Calculates sliding percentiles for samples.
 */
public class SlidingPercentile {
    /**
     * Samples' maximum weight.
     */

    public final int maxWeight;
    /**
     *  Samples.
     */
    public final ArrayList<Sample> samples;

    /**
     * Recycled samples.
     */
    public final Sample[] recycledSamples;

    /**
     * Number of recycled elements.
     */
    public int recycledCount;
    /**
     * Sample index used to form the tie breaker {@code index}. 因为是按照进入顺序排列， 所以拥有第二个维度是进入的索引号
     */
    public int nextIndex;
    /**
     * Total sample weight.
     */
    public int totalWeight;
    /**
     * Sort state. One of {@link #SORT_ORDER_NONE}, {@link #SORT_ORDER_BY_INDEX} and
     * {@link #SORT_ORDER_BY_VALUE}.
     */
    public int sortState;

    /**
     * Creates a sliding percentile with the given maximum weight.
     * 构造一个最大索引数的SP（SlidingPercentile），
     *
     * @param maxWeight Maximum weight of the set of samples from which percentiles are estimated.
     */
    public SlidingPercentile(int maxWeight) {
        // Holds at most maxWeight of sample weight. The recycle buffer has a fixed size of
        // MAX_RECYCLED_SAMPLES, so no more evicted samples than that are ever kept for reuse.
        this.maxWeight = maxWeight;
        this.recycledSamples = new Sample[MAX_RECYCLED_SAMPLES];
        this.samples = new ArrayList<>();
        this.sortState = SORT_ORDER_NONE;
    }

    /**
     * Adds a new sample.
     *
     * @param weight Weight of the sample.
     * @param value Value of the sample.
     */
    public void addSample(int weight, float value) {
        // Eviction below treats samples.get(0) as the oldest sample, which holds only in index
        // order. After getPercentile the list is in value order, so it must be re-sorted first.
        if (this.sortState != SORT_ORDER_BY_INDEX) {
            Collections.sort(this.samples, INDEX_ORDER);
            this.sortState = SORT_ORDER_BY_INDEX;
        }

        Sample newSample;
        // Reuses an evicted sample when one is pooled, and allocates only when the pool is empty.
        if (this.recycledCount > 0) {
            newSample = this.recycledSamples[--this.recycledCount];
        } else {
            newSample = new Sample();
        }
        // nextIndex only grows, so index order is insertion order.
        newSample.index = this.nextIndex++;
        newSample.weight = weight;
        newSample.value = value;
        //  加入新的sample
        this.samples.add(newSample);
        this.totalWeight += weight;
        //  如果超过最大的索引范围，
        while (this.totalWeight > this.maxWeight) {
            // Trims from the oldest sample until the total fits. Example: maxWeight 10, total 8,
            // add weight 5 gives total 13 and excess 3. An oldest sample of weight 2 is removed
            // (total 11, excess 1). The next oldest, of weight 4, shrinks to 3, giving total 10.
            int excessWeight = this.totalWeight - this.maxWeight;
            Sample oldestSample = this.samples.get(0);
            if (oldestSample.weight <= excessWeight) {
                // 如果需要删除头部恰好满足
                this.totalWeight -= oldestSample.weight;
                this.samples.remove(0);
                // Once the pool holds MAX_RECYCLED_SAMPLES, further evicted samples are dropped.
                if (this.recycledCount < MAX_RECYCLED_SAMPLES) {
                    //  最多剩余最大数量， 剩余的进入回收模式
                    this.recycledSamples[this.recycledCount++] = oldestSample;
                }
            } else {
                //  如果头部不满足条件，那么头部的元素需要被进行缩减
                oldestSample.weight -= excessWeight;
                this.totalWeight -= excessWeight;
            }
        }
    }

    /**
     * Returns an estimate of the requested percentile, or {@link Float#NaN} if there are no samples.
     *
     * @param percentile The requested percentile, expressed as a fraction in the range 0.0 to 1.0.
     * @return The requested percentile estimate for the set of samples, or {@link Float#NaN} if
     *     there are no samples.
     */
    public float getPercentile(float percentile) {
        // The sort state flips on every switch between adding and querying, so interleaved calls
        // re-sort each time.
        if (this.sortState != SORT_ORDER_BY_VALUE) {
            Collections.sort(this.samples, VALUE_ORDER);
            this.sortState = SORT_ORDER_BY_VALUE;
        }
        // Example: percentile 0.5 with total weight 10 gives 5, so the first value whose running
        // weight reaches 5 is returned. A percentile of 0 returns the smallest value. On an empty
        // list the loop does nothing and NaN is returned.
        float desiredWeight = percentile * this.totalWeight;
        int accumulatedWeight = 0;
        for (int i = 0; i < this.samples.size(); i++) {
            Sample currentSample = this.samples.get(i);
            accumulatedWeight += currentSample.weight;
            if (accumulatedWeight >= desiredWeight) {
                return currentSample.value;
            }
        }
        // Clamp to maximum
        return this.samples.isEmpty() ? Float.NaN : this.samples.get(this.samples.size() - 1).value;

    }

    /**
     * 对样本是按照值大小进行排列
     */
    public static final Comparator<Sample> VALUE_ORDER =
            SampleOrdering.BY_VALUE;

    /**
     * 对样本是按照进入的位置进行排列
     */
    public static final Comparator<Sample> INDEX_ORDER =
            SampleOrdering.BY_INDEX;

    public static class Sample {
        public int index;
        public int weight;
        public float value;

        public Sample() {
        }
    }

    /**
     * Values for sortState. NONE forces a sort on the first add or query.
     */
    private static final int SORT_ORDER_NONE = -1;
    private static final int SORT_ORDER_BY_VALUE = 0;
    private static final int SORT_ORDER_BY_INDEX = 1;
    private static final int MAX_RECYCLED_SAMPLES = 5;
}
