/*
 * Client API for sending telemetry records. API pairs a name with the client builder and a key,
 * and the constructor binds that descriptor to default options and settings. sendTelemetry wraps
 * the data in a SendTelemetryCall runner, requires the telemetry feature and passes the built call
 * to doWrite, returning its task.
 */
package app.telemetry;

import android.content.Context;

import app.api.Api;
import api.GoogleApi;

import apicalls.BuiltRemoteCall;
import apicalls.RemoteCall;

import calls.SendTelemetryCall;

import common.Feature;

import features.Features;

import internal.TelemetryData;
import internal.TelemetryOptions;

import tasks.Task;

public final class ClientTelemetry extends GoogleApi<TelemetryOptions> {

    public static final Api<TelemetryOptions> API = new Api<TelemetryOptions>(
            "ClientTelemetry.API", new ClientTelemetryBuilder(), new Api.ClientKey());

    public ClientTelemetry(Context context) {
        super(context, API, TelemetryOptions.DEFAULT, Settings.DEFAULT_SETTINGS);
    }

    public final Task<Void> sendTelemetry(TelemetryData telemetryData) {
        RemoteCall.Builder builder = new RemoteCall.Builder();
        Feature[] featureArr = {Features.TELEMETRY};
        builder.runner = new SendTelemetryCall(telemetryData);
        return doWrite(2, new BuiltRemoteCall(builder, featureArr, false, builder.methodKey));
    }
}
