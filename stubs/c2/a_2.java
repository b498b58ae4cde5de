// Stand-in for Google Mobile Ads' ad error under its shrunk name (ad service, not rebuilt).
package c2;

public class a_2 {
}
