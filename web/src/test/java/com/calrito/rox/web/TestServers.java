package com.calrito.rox.web;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrito.multichannel.gateway.GatewayStandIn;
import com.calrito.rox.web.common.ConfigProperties;
import com.calrito.rox.web.common.util.FtpUtil;
import com.calrito.rox.web.common.util.SendUtils;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpServer;

/**
 * The outside servers the program talks to, run in this JVM on free ports for the tests (the SMS gateway stand-in,
 * an FTP server, GreenMail), with the settings pointed at them: SendUtils and FtpUtil read theirs once, into static
 * fields, so those are set as well as ConfigProperties.
 */
public final class TestServers {

    private static File ftpHome;
    private static int ftpPort;
    private static Object gatewayPortBefore;
    private static String mailPortBefore;

    private TestServers() {
    }

    public static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Sets the setting in ConfigProperties and the static field that holds it; answers the field's old value. */
    private static Object point(Class<?> type, String field, String key, Object value) throws Exception {
        ConfigProperties.prop.setProperty(key, String.valueOf(value));
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, value);
        return old;
    }

    /** Points SendUtils at the gateway on the port; answers the port it pointed at before. */
    public static Object pointGateway(Object port) throws Exception {
        return point(SendUtils.class, "port", "port", String.valueOf(port));
    }

    /** The gateway stand-in on a free port, writing the messages it gets to the log; SendUtils pointed at it until stopGateway. */
    public static HttpServer startGateway(Path log) throws Exception {
        HttpServer gateway = GatewayStandIn.start(0, log);
        gatewayPortBefore = pointGateway(gateway.getAddress().getPort());
        return gateway;
    }

    public static void stopGateway(HttpServer gateway) throws Exception {
        pointGateway(gatewayPortBefore);
        gateway.stop(0);
    }

    /** The packInfo of each message the gateway stand-in wrote to the log, oldest first. */
    public static List<JSONObject> gatewayMessages(Path log) throws Exception {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (String line : Files.readAllLines(log, StandardCharsets.UTF_8)) {
            list.add(JSON.parseObject(line).getJSONObject("packInfo"));
        }
        return list;
    }

    /**
     * The FTP server of this JVM's tests (user rox, password rox), started at the first call, with FtpUtil pointed at
     * it at each call (other tests point it elsewhere); answers the server's folder.
     */
    public static synchronized File ftpServer() throws Exception {
        if (ftpHome == null) {
            File home = Files.createTempDirectory("ftp").toFile();
            ftpPort = freePort();
            FtpServerLauncher.start(ftpPort, home, "rox", "rox");
            ftpHome = home;
        }
        point(FtpUtil.class, "port", "ftp.port", ftpPort);
        return ftpHome;
    }

    /** GreenMail on a free port of this machine, EmailSender's mail.port pointed at it until stopMail. */
    public static GreenMail startMail() throws Exception {
        mailPortBefore = ConfigProperties.getStringValue("mail.port");
        GreenMail mail = new GreenMail(new ServerSetup(freePort(), "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.start();
        ConfigProperties.prop.setProperty("mail.port", String.valueOf(mail.getSmtp().getPort()));
        return mail;
    }

    public static void stopMail(GreenMail mail) {
        ConfigProperties.prop.setProperty("mail.port", mailPortBefore);
        mail.stop();
    }

    /** The first mail the server got for the address (waiting a little for it), null when none came. */
    public static MimeMessage mailTo(GreenMail mail, String address) throws Exception {
        for (int i = 0; i < 50; i++) {
            for (MimeMessage m : mail.getReceivedMessages()) {
                if (address.equals(m.getRecipients(Message.RecipientType.TO)[0].toString())) {
                    return m;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** The text of a mail EmailSender sent (its first part). */
    public static String mailText(MimeMessage m) throws Exception {
        return (String) ((MimeMultipart) m.getContent()).getBodyPart(0).getContent();
    }
}
