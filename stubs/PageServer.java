import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;

/**
 * Stand-in for the community page server, for running the game on this machine. It is not part
 * of the game. It listens on the loopback address only, on the port given as the first argument
 * (default 8088), and serves the page files of the folder given as the second argument (default
 * stubs/pages). A page file holds one page line per text line; the server sends it in the form
 * the game's PageLoader reads: "N#" and every line followed by \u0007, with a Content-Length
 * unless the query holds nolength (then the page ends where the connection closes).
 * A request whose query holds txt= (a 1# submission) is answered with a page showing the text.
 */
public final class PageServer implements Runnable {
    private final ServerSocket server;
    private final File dir;

    public static void main(String[] args) throws Exception {
        new Thread(new PageServer(args.length > 0 ? Integer.parseInt(args[0]) : 8088,
                new File(args.length > 1 ? args[1] : "stubs/pages"))).start();
    }

    public PageServer(int port, File dir) throws Exception {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.dir = dir;
    }

    public void run() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                try {
                    answer(s);
                } finally {
                    s.close();
                }
            } catch (Exception e) {
                if (!server.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void close() throws Exception {
        server.close();
    }

    private void answer(Socket s) throws Exception {
        InputStream in = s.getInputStream();
        StringBuilder head = new StringBuilder();
        int c;
        while (!head.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1) {
            head.append((char) c);
        }
        // GET /name?query HTTP/1.1
        String target = head.toString().split(" ")[1];
        int q = target.indexOf('?');
        String name = target.substring(1, q < 0 ? target.length() : q);
        String query = q < 0 ? "" : target.substring(q + 1);
        String page = null;
        int t = query.indexOf("txt=");
        if (t >= 0) {
            String text = query.substring(t + 4);
            text = text.indexOf('&') < 0 ? text : text.substring(0, text.indexOf('&'));
            try {
                text = URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
            } catch (IllegalArgumentException e) {
                // a bare % in the text: shown as sent
            }
            page = "您的留言已发表：\n" + text + "\n返回<link=8#>\n返回游戏<link=9#>\n";
        } else {
            File f = new File(dir, name.length() == 0 ? "index.txt" : name);
            if (name.indexOf('/') < 0 && !name.startsWith(".") && f.isFile()) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                InputStream fin = new FileInputStream(f);
                byte[] buf = new byte[1024];
                int n;
                while ((n = fin.read(buf)) > 0) {
                    b.write(buf, 0, n);
                }
                fin.close();
                page = new String(b.toByteArray(), "UTF-8");
            }
        }
        OutputStream out = s.getOutputStream();
        byte[] body;
        if (page == null) {
            body = "not found".getBytes("UTF-8");
            out.write(("HTTP/1.0 404 Not Found\r\n").getBytes("UTF-8"));
        } else {
            String[] lines = page.replace("\r", "").split("\n");
            StringBuilder sb = new StringBuilder().append(lines.length).append('#');
            for (int i = 0; i < lines.length; i++) {
                sb.append(lines[i]).append('\u0007');
            }
            body = sb.toString().getBytes("UTF-8");
            out.write(("HTTP/1.0 200 OK\r\n").getBytes("UTF-8"));
        }
        out.write(("Content-Type: text/plain; charset=utf-8\r\n"
                + (query.indexOf("nolength") < 0 ? "Content-Length: " + body.length + "\r\n" : "")
                + "Connection: close\r\n\r\n").getBytes("UTF-8"));
        out.write(body);
        out.flush();
    }
}
