// Stand-in for Google Mobile Ads' newer ad request under its shrunk name (ad service, not rebuilt).
package c2;

public class e_2 {
    public e_2(a_2 builder) {
    }

    /** The request's builder. */
    public static class a_2 {
    }
}
