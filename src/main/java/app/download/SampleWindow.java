/*
 * Keeps a sliding window of the most recent double samples in a growable array and computes a
 * linearly weighted average over the newest of them. add appends at tail, moves head forward once
 * five samples are held, and doubles the array when tail reaches its end. weightedAverage reads
 * backwards from tail.
 */
package app.download;

public final class SampleWindow {
    /**
     * head and tail both start at -1, which size() treats as empty.
     */
    public int head = -1;
    public double[] values = new double[16];
    public int tail = -1;

    public final void add(double value) {
        // With five samples held, head moves up before the append, so size stays 5: head 0 and
        // tail 4 become head 1 and tail 5.
        if (this.size() == 5) {
            head += 1;
        }
        if (this.tail == this.values.length - 1) {
            // Growth copies only the live range to index 0. For example, head 11 and tail 15 in a
            // 16-slot array move five values into a 32-slot array with head 0 and tail 4.
            double[] array = new double[this.values.length * 2];
            int size = this.size();
            System.arraycopy(this.values, this.head, array, 0, size);
            this.values = array;
            this.head = 0;
            this.tail = size - 1;
        }

        ++this.tail;
        if (this.tail == 0) {
            this.head = 0;
        }

        this.values[this.tail] = value;
    }

    public final int size() {
        if (this.tail == -1) {
            return 0;
        }
        return this.tail - this.head + 1;
    }

    // Linearly weighted average of the newest count values; the newest value weighs most.
    public static double weightedAverage(SampleWindow window, int count, int option) {
        // Bit 1 of option averages over the whole window; on an empty window that makes count 0,
        // and the next check throws.
        if ((option & 1) != 0) {
            count = window.size();
        }
        if (count < 1) {
            throw new IllegalArgumentException("inclusionCount cannot be less than 1.");
        } else if (count > window.size()) {
            throw new IllegalArgumentException("inclusionCount cannot be greater than the inserted value count.");
        } else {
            // The weight total is 1 + 2 + ... + count, for example 6 for count 3.
            double weight = 0.0D;
            int index = 1;
            if (index <= count) {
                while (true) {
                    weight += (double) index;
                    if (index == count) {
                        break;
                    }
                    ++index;
                }
            }

            double sum = 0.0;
            int position = window.tail;
            int first = position - (count - 1);
            if (position >= first) {
                while (true) {
                    // Weights run from count down to 1 as position moves to older samples; for
                    // count 3 the newest gets 3/6, the next 2/6 and the oldest 1/6.
                    sum += count / weight * window.values[position];
                    --count;
                    if (position == first) {
                        return sum;
                    }
                    --position;
                }
            }
            return sum;
        }
    }

    public SampleWindow(int capacity) {
    }
}
