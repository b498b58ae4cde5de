// Stand-in for Google Mobile Ads' full-screen content callback under its shrunk name (ad service,
// not rebuilt): g clicked, d dismissed, f(error) failed to show, c impression, i shown.
package androidx.activity.result;

public abstract class c_2 {
    public void g() {
    }

    public void d() {
    }

    public void f(c2.a_2 adError) {
    }

    public void c() {
    }

    public void i() {
    }
}
