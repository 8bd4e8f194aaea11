// Stand-in for the firmware FTP server the backend names in fetchLatest: Apache FtpServer on loopback serving
// the pile firmware and the Bluetooth-module firmware from a temporary directory. Its address, port and account
// go into the backend's home-pile store ("homePile.ftp") for HomePileEndpoints to hand out.
package com.evrilin.stub.ftp;

import com.alibaba.fastjson.JSONObject;
import com.evrilin.stub.backend.Backend;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class FtpStub {
    public static final String USER = "evrilin";
    public static final String PASSWORD = "ftp-stand-in";
    public static final String BASE_PATH = "/firmware/";

    private final FtpServer server;
    private final int port;
    private final File root;

    private FtpStub(FtpServer server, int port, File root) {
        this.server = server;
        this.port = port;
        this.root = root;
    }

    /** firmware bytes: a header naming the version, then a counting pattern up to size */
    public static byte[] firmware(String version, int size) {
        byte[] b = new byte[size];
        byte[] head = ("FW:" + version + ";").getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        for (int i = 0; i < size; i++) b[i] = i < head.length ? head[i] : (byte) (i * 7 + 3);
        return b;
    }

    public static FtpStub start(Backend b) throws Exception {
        JSONObject store = b.seed.getJSONObject("homePile");
        File root = Files.createTempDirectory("ftp-stand-in").toFile();
        File dir = new File(root, BASE_PATH);
        dir.mkdirs();
        if (store != null) {
            String pile = store.getString("latestSoftwareVersion");
            String ble = store.getString("latestBleFirmware");
            Files.write(new File(dir, "pile_" + pile + ".bin").toPath(), firmware(pile, 1000));
            Files.write(new File(dir, "ble" + ble + ".bin").toPath(), firmware(ble, 600));
        }
        FtpServerFactory sf = new FtpServerFactory();
        ListenerFactory lf = new ListenerFactory();
        lf.setServerAddress("127.0.0.1");
        lf.setPort(0);
        sf.addListener("default", lf.createListener());
        BaseUser u = new BaseUser();
        u.setName(USER);
        u.setPassword(PASSWORD);
        u.setHomeDirectory(root.getAbsolutePath());
        List<Authority> auth = new ArrayList<>();
        auth.add(new WritePermission());
        u.setAuthorities(auth);
        sf.getUserManager().save(u);
        FtpServer server = sf.createServer();
        server.start();
        int port = sf.getListener("default").getPort();
        if (store != null) {
            JSONObject ftp = new JSONObject(true);
            ftp.put("ftpAddress", "127.0.0.1");
            ftp.put("ftpPort", port);
            ftp.put("ftpName", USER);
            ftp.put("ftpPassWord", PASSWORD);
            ftp.put("ftpBasePath", BASE_PATH);
            store.put("ftp", ftp);
        }
        return new FtpStub(server, port, root);
    }

    public int port() {
        return port;
    }

    public File root() {
        return root;
    }

    public void stop() {
        server.stop();
    }
}
