/*
 * Binds to a remote telemetry service through ServiceClient and turns the raw binder into a typed
 * interface. The base class receives the context, looper, settings and connection callbacks. The
 * overrides then supply what the connection needs: descriptor, start action, required features,
 * minimum version, and the extras sent with the service request, which carry the options' API name
 * when one is set.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import apicalls.ConnectionCallbacks;
import apicalls.OnConnectionFailedListener;

import common.Feature;

import features.Features;

import internal.ClientSettings;
import internal.ServiceClient;
import internal.TelemetryOptions;

public final class ClientTelemetryClient extends ServiceClient {
    public final TelemetryOptions options;

    public ClientTelemetryClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryOptions telemetryOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, onConnectionFailedListener);
        this.options = telemetryOptions;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields no interface at all.
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns an object only when the service lives in this process;
        // otherwise the binder is wrapped in a new stub. This descriptor string must match the one
        // returned by getServiceDescriptor.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return queryLocalInterface instanceof ClientTelemetryServiceStub ? (ClientTelemetryServiceStub) queryLocalInterface : new ClientTelemetryServiceStub(iBinder);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return Features.TELEMETRY_FEATURES;
    }

    @Override
    public final Bundle getServiceRequestExtraArgs() {
        TelemetryOptions telemetryOptions = this.options;
        Bundle bundle = new Bundle();
        String str = telemetryOptions.apiName;
        // The api key is added only for a non-null name, so the request can carry an empty bundle.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }
}
