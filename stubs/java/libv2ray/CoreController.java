package libv2ray;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.json.JSONObject;

/**
 * Stand-in for the libv2ray relay core controller (a native library with no package here). It
 * runs no VLESS/REALITY outbound: startLoop opens the config's first inbound on its loopback
 * address as a plain SOCKS5 proxy (no auth, CONNECT only) that connects straight to the target,
 * so the app's relay routing works on this machine and nothing leaves it through a relay server.
 */
public final class CoreController {
    private final CoreCallbackHandler handler;
    private volatile ServerSocket inbound;

    CoreController(CoreCallbackHandler handler) {
        this.handler = handler;
    }

    public void startLoop(String configContent) throws Exception {
        JSONObject in = new JSONObject(configContent).getJSONArray("inbounds").getJSONObject(0);
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName(in.optString("listen", "127.0.0.1")), in.getInt("port")));
        inbound = socket;
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> serve(client), "libv2ray-stand-in-conn").start();
                } catch (Exception e) {
                    return;
                }
            }
        }, "libv2ray-stand-in");
        accept.setDaemon(true);
        accept.start();
        handler.startup();
    }

    public void stopLoop() throws Exception {
        ServerSocket socket = inbound;
        inbound = null;
        if (socket != null) {
            socket.close();
            handler.shutdown();
        }
    }

    public boolean getIsRunning() {
        return inbound != null;
    }

    private static void serve(Socket client) {
        try (Socket c = client) {
            DataInputStream in = new DataInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            in.readUnsignedByte();
            in.skipBytes(in.readUnsignedByte());
            out.write(new byte[] {5, 0});
            in.readUnsignedByte();
            int command = in.readUnsignedByte();
            in.readUnsignedByte();
            int type = in.readUnsignedByte();
            String host;
            if (type == 1) {
                byte[] a = new byte[4];
                in.readFully(a);
                host = InetAddress.getByAddress(a).getHostAddress();
            } else if (type == 3) {
                byte[] a = new byte[in.readUnsignedByte()];
                in.readFully(a);
                host = new String(a, "US-ASCII");
            } else {
                byte[] a = new byte[16];
                in.readFully(a);
                host = InetAddress.getByAddress(a).getHostAddress();
            }
            int port = in.readUnsignedShort();
            if (command != 1) {
                // Any command other than CONNECT, UDP ASSOCIATE included, gets reply code 7 and
                // the connection is closed.
                out.write(new byte[] {5, 7, 0, 1, 0, 0, 0, 0, 0, 0});
                return;
            }
            try (Socket target = new Socket(host, port)) {
                out.write(new byte[] {5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
                out.flush();
                Thread up = new Thread(() -> pipe(in, outOf(target)), "libv2ray-stand-in-up");
                up.start();
                pipe(target.getInputStream(), out);
                up.join();
            }
        } catch (Exception ignored) {
        }
    }

    private static OutputStream outOf(Socket s) {
        try {
            return s.getOutputStream();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void pipe(InputStream from, OutputStream to) {
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = from.read(buffer)) > 0; ) {
                to.write(buffer, 0, n);
                to.flush();
            }
        } catch (Exception ignored) {
        } finally {
            try {
                to.close();
            } catch (Exception ignored) {
            }
        }
    }
}
