// Stand-in for Kotlin's Pair (library internals under the names the app uses): two values.
package tuples;

public class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
