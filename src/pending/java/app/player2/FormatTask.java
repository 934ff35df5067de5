package app.player2;

import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

import java.util.concurrent.TimeUnit;

/**
 * Kind 0 probes a URL off the main thread to guess its format, kind 1 forwards to the offline
 * license helper.
 */
public final class FormatTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Cloneable payload;
    public final Object url;
    public final int code;
    public final Object error;

    public FormatTask(PlaybackController target, L4.z_2 payload, String url, int code, PlaybackException error) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
        this.url = url;
        this.code = code;
        this.error = error;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                L4.z_2 client = (L4.z_2) this.payload;
                String requestUrl = (String) this.url;
                StreamFormat fallback = StreamFormat.UNKNOWN;
                StreamFormat result;
                try {
                    L4.y_2 builder = client.a();
                    // The probe uses its own client with an 8 second timeout so a slow server
                    // cannot hold it long.
                    builder.a(8L, TimeUnit.SECONDS);
                    L4.z_2 probeClient = new L4.z_2(builder);
                    I0.p_2 requestBuilder = new I0.p_2();
                    requestBuilder.v(requestUrl);
                    L4.B_2 request = requestBuilder.g();
                    L4.F_2 response = new Q4.h_2(probeClient, request).f();
                    try {
                        // A non-success response gives UNKNOWN without reading the body.
                        if (!response.c()) {
                            result = fallback;
                        } else {
                            L4.H_2 body = response.j;
                            if (body != null) {
                                Z4.J_2 source = body.m();
                                Z4.h_2 buffer = new Z4.h_2();
                                long size;
                                // read at most the first 4096 bytes of the body
                                do {
                                    size = buffer.e;
                                } while (size < 4096L && source.g(buffer, 4096 - size) != -1L);
                                byte[] head = buffer.J(buffer.e);
                                String contentType = response.i.a("Content-Type");
                                result = FormatDetector.detect(head, contentType);
                            } else {
                                // A response without a body is reported as EMPTY, unlike a failed
                                // request.
                                result = StreamFormat.EMPTY;
                            }
                        }
                    } catch (Throwable bodyFailure) {
                        // Closes the response with the failure attached, then rethrows to the
                        // outer catch, which yields UNKNOWN.
                        P.G_2.D(response, bodyFailure);
                        throw bodyFailure;
                    }
                    P.G_2.D(response, null);
                } catch (Throwable failure) {
                    result = fallback;
                }
                PlaybackController controller = (PlaybackController) this.target;
                // The verdict is handed back through the retry handler along with the request id
                // so stale results can be dropped.
                controller.retryHandler.post(new FormatCheckTask(controller, this.code, result, (PlaybackException) this.error));
                return;
            }
            default:
                OfflineLicenseHelper.d((OfflineLicenseHelper) this.target, this.code, (byte[]) this.payload, (com.google.common.util.concurrent.F_2) this.url, (Format) this.error);
                return;
        }
    }

    public FormatTask(OfflineLicenseHelper target, int code, byte[] payload, com.google.common.util.concurrent.F_2 url, Format error) {
        this.kind = 1;
        this.target = target;
        this.code = code;
        this.payload = payload;
        this.url = url;
        this.error = error;
    }
}
