/*
 * Checks that the sign-up call declared in ApiInterface, built through ApiClient, sends its six
 * arguments as a form to the expected path and parses the JSON reply into a Result. A local
 * HttpServer records the request path and body into a shared array and answers with a fixed
 * Result. The system property points ApiClient at that server.
 */
package com.lorbelix.emanualnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbelix.emanualnew.models.Result;
import com.lorbelix.emanualnew.rest.ApiClient;
import com.lorbelix.emanualnew.rest.ApiInterface;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The account declarations of ApiInterface, built by ApiClient, against a local listener that
 * records the request and answers a Result.
 */
public class AccountCallsTest {

    @Test
    public void signUpSendsItsFormFieldsAndReadsTheResult() throws Exception {
        final String[] request = new String[2];
        // Port 0 lets the system choose a free port, which is read back below through
        // getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            request[0] = exchange.getRequestURI().getPath();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            request[1] = body.toString("UTF-8");
            byte[] answer = "{\"status\":true,\"msg\":\"Registered\",\"errorcode\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            // Set before getClient(), which rebuilds its cached client whenever this property
            // differs from the URL it was built with.
            System.setProperty("emanual.base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Result result = ApiClient.getClient().create(ApiInterface.class)
                    .userSignUp("Asha", "asha@example.com", "9800000000", "India", "secret", "normal")
                    .execute().body();

            assertEquals("/webservices/signup.php", request[0]);
            // Form encoding turns the @ in the email into %40, and the fields appear in argument
            // order.
            assertEquals("name=Asha&email=asha%40example.com&mobile=9800000000&country=India&password=secret&login_type=normal", request[1]);
            assertTrue(result.getStatus());
            assertEquals("Registered", result.getMsg());
        } finally {
            server.stop(0);
        }
    }
}
