/*
 * Lists the backend deployments, each with a REST base URL plus user and driver socket endpoints.
 * The constructor lets a system property named after the constant override each default, for
 * example WARED.baseUrl or CARGO.driverSocket; without such a property the literal is kept.
 */
package com.dravitix.core;

public enum App {
    SINDBAD("http://service-one.example:9090/sindbad/api/", "", ""),
    WARED("http://service-two.example:9090/wared/api/", "ws://service-two.example:9090/wared/userSocket", "ws://service-two.example:9090/wared/driverSocket"),
    CARGO("http://192.168.1.13:9090/CarGo/api/", "ws://192.168.1.13:9090/CarGo/userSocket", "ws://192.168.1.13:9090/CarGo/driverSocket");

    public enum Type {
        /**
         * Maps the client and driver roles to the strings "user" and "driver".
         */
        CLIENT("user"),
        DRIVER("driver");

        public final String type;

        Type(String string) {
            type = string;
        }
    }


    public final String baseUrl;
    public final String userSocket;
    public final String driverSocket;

    App(String baseUrl, String userSocket, String driverSocket) {
        this.baseUrl = System.getProperty(name() + ".baseUrl", baseUrl);
        this.userSocket = System.getProperty(name() + ".userSocket", userSocket);
        this.driverSocket = System.getProperty(name() + ".driverSocket", driverSocket);
    }


}
