package y2;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import z2.v;

/**
 * The name of a service family and the builder for its clients.
 *
 * @param <O> the {@link c_2} options type for the API.
 */
public final class a_2<O extends a_2.c_2> {
  public final String b;
  public final a_3<?, O> a;

  /**
   * The key only binds the type parameter C and is not stored.
   */
  public <C extends e_2> a_2(String name, a_3<C, O> clientBuilder, f_2<C> clientKey) {
    this.b = name;
    this.a = clientBuilder;
  }

  /** A client built by {@link a_3}. */
  public interface e_2 {
    boolean a();

    void b(a3.h_2 service, Set<Scope> scopes);

    Set<Scope> c();

    void d(a3.b_2.c_2 callback);

    void e(String reason);

    boolean f();

    int g();

    boolean h();

    x2.d_2[] i();

    String j();

    void k(v accountAccessor);

    String l();

    boolean m();
  }

  /** Client key used in creating an API. */
  public static final class f_2<C extends e_2> extends b_2<C> {}

  public static class b_2<C> {}

  /** An object that defines API specific options. */
  public interface c_2 {
    /** Shared instance for APIs without options. */
    c_3 a = new c_3(0);

    /** Options of an API that takes no options. */
    final class c_3 implements c_2 {
      public c_3() {}

      /**
       * The int argument is ignored, so both constructors build the same empty options.
       */
      public c_3(int i) {}
    }

    /** Options that carry a {@link GoogleSignInAccount}. */
    interface b_2 extends c_2 {
      GoogleSignInAccount b();
    }

    /** Options that carry an {@link Account}. */
    interface a_3 extends c_2 {
      Account a();
    }
  }

  /** Builds the clients of an API. */
  public abstract static class a_3<T extends e_2, O> extends d_2<T, O> {
    /**
     * Passes its arguments unchanged to b, so the result depends on how b is overridden.
     */
    @Deprecated
    public e_2 a(
        Context context,
        Looper looper,
        a3.c_2 settings,
        c_2 apiOptions,
        y2.d_2.a_2 callbacks,
        y2.d_2.b_2 failureCallbacks) {
      return b(context, looper, settings, apiOptions, callbacks, failureCallbacks);
    }

    /**
     * Subclasses must override this, because the default throws and so does a when it reaches
     * here.
     */
    public e_2 b(Context context, Looper looper, a3.c_2 settings,
                 c_2 apiOptions, z2.c_2 callbacks, z2.i_2 onFailedListener) {
      throw new UnsupportedOperationException("buildClient must be implemented");
    }
  }

  public abstract static class d_2<T, O> {}
}
