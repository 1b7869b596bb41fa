package com.calrito.rox.web.sysmgr.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The login verify code: a random code and its picture (PNG) with noise lines.
 */
public class VerifyCodeUtils {

    /** Characters of a code; those easily mistaken for one another (0/O, 1/I/L) are left out. */
    public static final String VERIFY_CODES = "23456789ABCDEFGHJKMNPQRSTUVWXYZ";

    private static final Random RANDOM = new SecureRandom();

    private static final int WIDTH = 100;

    private static final int HEIGHT = 38;

    /** A random code of the given length. */
    public static String generateVerifyCode(int verifySize) {
        StringBuilder sb = new StringBuilder(verifySize);
        for (int i = 0; i < verifySize; i++) {
            sb.append(VERIFY_CODES.charAt(RANDOM.nextInt(VERIFY_CODES.length())));
        }
        return sb.toString();
    }

    /**
     * Draws the code into the PNG file named after it (verifyCode + ".png") in the folder dirPath
     * (made when missing) and returns that file.
     */
    public static File getTempFile(String dirPath, String verifyCode) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, verifyCode + ".png");
        ImageIO.write(drawImage(verifyCode), "png", file);
        return file;
    }

    private static BufferedImage drawImage(String code) {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(235, 235, 235));
        g.fillRect(0, 0, WIDTH, HEIGHT);
        g.setStroke(new BasicStroke(1.2f));
        for (int i = 0; i < 12; i++) {
            g.setColor(randomColor(150, 220));
            g.drawLine(RANDOM.nextInt(WIDTH), RANDOM.nextInt(HEIGHT), RANDOM.nextInt(WIDTH), RANDOM.nextInt(HEIGHT));
        }
        int step = (WIDTH - 10) / Math.max(code.length(), 1);
        for (int i = 0; i < code.length(); i++) {
            g.setColor(randomColor(20, 120));
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, HEIGHT - 12));
            double angle = (RANDOM.nextDouble() - 0.5) * 0.6;
            int x = 5 + i * step + 2;
            int y = HEIGHT - 10;
            g.rotate(angle, x, y);
            g.drawString(String.valueOf(code.charAt(i)), x, y);
            g.rotate(-angle, x, y);
        }
        for (int i = 0; i < 60; i++) {
            image.setRGB(RANDOM.nextInt(WIDTH), RANDOM.nextInt(HEIGHT), randomColor(0, 255).getRGB());
        }
        g.dispose();
        return image;
    }

    private static Color randomColor(int from, int to) {
        int span = to - from;
        return new Color(from + RANDOM.nextInt(span), from + RANDOM.nextInt(span), from + RANDOM.nextInt(span));
    }
}
