/*
 * Background probe that fetches the start of a stream URL and classifies it, then posts the
 * verdict to the controller's retryHandler as a FormatCheckTask. That task carries the session id
 * and the original playback error. execute() blocks the running thread, and only the posted
 * follow-up touches the player. An unsuccessful status or any request, read or detection failure
 * gives UNKNOWN, and a missing body gives EMPTY.
 */
package app.player2;

import androidx.media3.common.PlaybackException;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Kind 0 probes a URL off the main thread to guess its format.
 */
public final class FormatTask implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * payload holds the OkHttpClient whose configuration the probe copies before adding its own
     * timeout.
     */
    public final Cloneable payload;
    public final Object url;
    /**
     * code is the session id that FormatCheckTask compares against the controller's current
     * sessionId.
     */
    public final int code;
    public final Object error;

    public FormatTask(PlaybackController target, OkHttpClient payload, String url, int code, PlaybackException error) {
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
                OkHttpClient client = (OkHttpClient) this.payload;
                String requestUrl = (String) this.url;
                StreamFormat fallback = StreamFormat.UNKNOWN;
                StreamFormat result;
                try {
                    OkHttpClient.Builder builder = client.newBuilder();
                    // newBuilder keeps the shared client's configuration but caps the whole call
                    // at 8 seconds, so a server that never answers ends the probe as UNKNOWN.
                    builder.callTimeout(8L, TimeUnit.SECONDS);
                    OkHttpClient probeClient = builder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(requestUrl);
                    Request request = requestBuilder.build();
                    Response response = probeClient.newCall(request).execute();
                    try {
                        if (!response.isSuccessful()) {
                            result = fallback;
                        } else {
                            ResponseBody body = response.body();
                            if (body != null) {
                                BufferedSource source = body.source();
                                Buffer buffer = new Buffer();
                                long size;
                                // read at most the first 4096 bytes of the body
                                do {
                                    size = buffer.size();
                                } while (size < 4096L && source.read(buffer, 4096 - size) != -1L);
                                byte[] head = buffer.readByteArray(buffer.size());
                                String contentType = response.header("Content-Type");
                                // The detector gets both the leading bytes and the declared
                                // Content-Type header, which may be null.
                                result = MediaFormatDetector.INSTANCE.detect(head, contentType);
                            } else {
                                result = StreamFormat.EMPTY;
                            }
                        }
                    } catch (Throwable bodyFailure) {
                        // Closing before rethrowing releases the response; the outer catch then
                        // turns the failure into UNKNOWN.
                        response.close();
                        throw bodyFailure;
                    }
                    response.close();
                } catch (Throwable failure) {
                    result = fallback;
                }
                PlaybackController controller = (PlaybackController) this.target;
                // Posting to retryHandler moves the follow-up, and every player call in it, onto
                // that handler's thread.
                controller.retryHandler.post(new FormatCheckTask(controller, this.code, result, (PlaybackException) this.error));
                return;
            }
            default:
                return;
        }
    }
}
