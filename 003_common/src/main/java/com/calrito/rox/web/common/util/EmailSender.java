/*
 * Builds and sends SMTP mail through a shared instance. Each send reads the mail settings anew,
 * makes a JavaMail session, composes a multipart message of UTF-8 text with optional file
 * attachments, and hands it to Transport. Any failure, such as a bad address, an unreadable file
 * or a server error, is caught and turned into false with a log entry.
 */
package com.calrito.rox.web.common.util;

import com.calrito.rox.web.common.ConfigProperties;

import java.io.File;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sends mail through the SMTP server of the settings mail.host, mail.port, mail.username,
 * mail.password and mail.from (sender address; mail.username when missing). Without mail.username
 * the server is used without login.
 */
public class EmailSender {

    private static final Logger LOGGER = LoggerFactory.getLogger(EmailSender.class);

    /**
     * The class has no instance fields, so one instance serves all callers; sendMail goes through
     * it.
     */
    private static final EmailSender INSTANCE = new EmailSender();

    public static EmailSender getInstance() {
        return INSTANCE;
    }

    /**
     * Sends a plain text mail to the addresses; false (and a log entry) when it could not be sent.
     */
    public static boolean sendMail(String subject, String[] mailTo, String content) {
        return INSTANCE.send(subject, mailTo, content, null);
    }

    /**
     * Sends a mail with the files (paths) attached; false (and a log entry) when it could not be
     * sent.
     */
    public boolean send(String subject, String[] mailTo, String content, String[] files) {
        try {
            Properties props = new Properties();
            props.put("mail.smtp.host", ConfigProperties.getStringValue("mail.host"));
            // A missing or empty mail.port falls back to 25, the plain SMTP port.
            props.put("mail.smtp.port", StringUtils.defaultIfEmpty(ConfigProperties.getStringValue("mail.port"), "25"));
            final String user = ConfigProperties.getStringValue("mail.username");
            final String password = ConfigProperties.getStringValue("mail.password");
            Session session;
            // Login is used only when a username is set; mail.smtp.auth then makes JavaMail ask
            // the Authenticator for the credentials.
            if (StringUtils.isNotEmpty(user)) {
                props.put("mail.smtp.auth", "true");
                session = Session.getInstance(props, new Authenticator() {
                    @Override
                    protected PasswordAuthentication getPasswordAuthentication() {
                        return new PasswordAuthentication(user, password);
                    }
                });
            } else {
                session = Session.getInstance(props);
            }
            MimeMessage message = new MimeMessage(session);
            // With mail.from empty, the sender address is the login username.
            message.setFrom(new InternetAddress(StringUtils.defaultIfEmpty(ConfigProperties.getStringValue("mail.from"), user)));
            InternetAddress[] to = new InternetAddress[mailTo.length];
            for (int i = 0; i < mailTo.length; i++) {
                // Each address is trimmed so spaces left by splitting a list do not break parsing;
                // one malformed address aborts the whole send.
                to[i] = new InternetAddress(mailTo[i].trim());
            }
            message.setRecipients(Message.RecipientType.TO, to);
            // The charset is given so non-ASCII subjects are encoded for the header.
            message.setSubject(subject, "UTF-8");
            message.setSentDate(new Date());
            Multipart multipart = new MimeMultipart();
            MimeBodyPart text = new MimeBodyPart();
            text.setText(content, "UTF-8");
            multipart.addBodyPart(text);
            // A null files array means text only, which is how sendMail calls it.
            if (files != null) {
                for (String path : files) {
                    File file = new File(path);
                    MimeBodyPart attachment = new MimeBodyPart();
                    // FileDataSource reads the file only when the message is written out, so a
                    // missing file fails inside Transport.send.
                    attachment.setDataHandler(new DataHandler(new FileDataSource(file)));
                    // The name is written as a Base64 encoded word so non-ASCII file names survive
                    // in the header.
                    attachment.setFileName(MimeUtility.encodeText(file.getName(), "UTF-8", "B"));
                    multipart.addBodyPart(attachment);
                }
            }
            message.setContent(multipart);
            // Connects with the session's properties, sends to all recipients and closes in one
            // call.
            Transport.send(message);
            return true;
        } catch (Exception e) {
            LOGGER.error("<== 发送邮件，异常", e);
            return false;
        }
    }
}
