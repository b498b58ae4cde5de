// Stand-in for Google Mobile Ads' remote banner core (ad service, not rebuilt): pause, resume and
// destroy of one banner; destroy takes its ad off the view.
package adsremote;

import android.os.RemoteException;
import android.view.ViewGroup;

public class AdCore {
    public final ViewGroup view;
    public boolean paused;
    public boolean destroyed;

    public AdCore(ViewGroup view) {
        this.view = view;
    }

    public void pause() throws RemoteException {
        paused = true;
    }

    public void resume() throws RemoteException {
        paused = false;
    }

    public void destroy() throws RemoteException {
        destroyed = true;
        view.removeAllViews();
    }
}
