// Stand-in for Google Mobile Ads' load error under its shrunk name (ad service, not rebuilt).
package c2;

public class i_2 {
}
