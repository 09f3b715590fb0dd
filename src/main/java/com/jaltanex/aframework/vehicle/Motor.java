/*
 * Holds a motor code, with three predefined code strings, and an inner link type that pairs an int
 * icon with a url string.
 */
package com.jaltanex.aframework.vehicle;

public class Motor {
    public static final String code_cai = "motor_1";
    public static final String code_qi = "motor_2";
    public static final String code_caiqi = "motor_3";

    private String code;
    
    public String getCode() {
        return code;
    }

    /**
     * Returns this so calls can be chained.
     */
    public Motor setCode(String code) {
        this.code = code;
        return this;
    }

    @Override
    public String toString() {
        return "\n" +
                "    Motor{" + "\n" +
                "        code=\"" + code + "\"" + "\n" +
                "    }Motor\n";
    }

    /**
     * The class is not static, so each MotorLink needs an enclosing Motor instance and is created
     * as motor.new MotorLink(icon, url). It keeps a hidden reference to that Motor.
     */
    public class MotorLink {
        private int icon;
        private String url;

        public MotorLink(int icon, String url) {
            this.icon = icon;
            this.url = url;
        }

        public int getIcon() {
            return icon;
        }

        public MotorLink setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public MotorLink setUrl(String url) {
            this.url = url;
            return this;
        }

        @Override
        public String toString() {
            return "\n" +
                    "    MotorLink{" + "\n" +
                    "        icon=" + icon + "\n" +
                    "        url=\"" + url + "\"" + "\n" +
                    "    }MotorLink\n";
        }
    }
}
