package com.zvidia.pomelo.a;

import org.json.JSONObject;

/**
 * Stand-in for the pomelo client's message holder, under the names its caller uses.
 */
public class a_2 {

    /**
     * One message from the server: a push, or the answer to a request, with its route.
     */
    public static class a_3 {
        private final String route;
        private final JSONObject body;

        public a_3(String route, JSONObject body) {
            this.route = route;
            this.body = body;
        }

        /**
         * The route: the push's, or the request's that this answers.
         */
        public String c() {
            return route;
        }

        /**
         * The body.
         */
        public JSONObject e() {
            return body;
        }
    }
}
