package stubprinter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A stand-in for a network receipt printer: a plain TCP listener on 127.0.0.1 that keeps every
 * byte it receives and never answers. StarIO's TCP port ("TCP:127.0.0.1", port settings "9100")
 * connects to it. Run alone with
 * {@code java stubs/server/src/stubprinter/PrinterListener.java [port]} (default 9100).
 */
public class PrinterListener {

    private final ServerSocket server;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    private PrinterListener(int port) throws IOException {
        server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "printer-listener");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts listening on the port (0 = any free port). */
    public static PrinterListener start(int port) throws IOException {
        return new PrinterListener(port);
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Everything received so far, over all connections. */
    public byte[] bytes() {
        synchronized (received) {
            return received.toByteArray();
        }
    }

    public void stop() throws IOException {
        server.close();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket connection = server.accept();
                Thread read = new Thread(() -> keep(connection), "printer-connection");
                read.setDaemon(true);
                read.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void keep(Socket connection) {
        byte[] buffer = new byte[4096];
        try (Socket s = connection; InputStream in = s.getInputStream()) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                synchronized (received) {
                    received.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            // the printer side closed: what came in is kept
        }
    }

    public static void main(String[] args) throws Exception {
        PrinterListener listener = start(args.length > 0 ? Integer.parseInt(args[0]) : 9100);
        System.out.println("Printer listener on 127.0.0.1:" + listener.port());
        int shown = 0;
        while (true) {
            Thread.sleep(1000);
            byte[] b = listener.bytes();
            if (b.length > shown) {
                System.out.print(new String(b, shown, b.length - shown, "ISO-8859-1"));
                shown = b.length;
            }
        }
    }
}
