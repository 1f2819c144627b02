/*
 * Holds method, ip, url, des and upload as public String fields plus an Author, with no accessors,
 * so callers read and write the fields directly. Its toString prints one field per tab-indented
 * line, wrapping strings in single quotes and embedding Author's own multi-line toString; null
 * fields print as null.
 */
package com.valmevio.app.model;

import java.io.Serializable;

public class ServerModel implements Serializable{


    private static final long serialVersionUID = -828322761336296999L;

    public String method;
    public String ip;
    public String url;
    public String des;
    public String upload;
    public Author author;

    @Override
    public String toString() {
        return "ServerModel{\n" +
                "\tmethod='" + method + '\'' + "\n" +
                "\tip='" + ip + '\'' + "\n" +
                "\turl='" + url + '\'' + "\n" +
                "\tdes='" + des + '\'' + "\n" +
                "\tupload='" + upload + '\'' + "\n" +
                "\tauthor=" + author + "\n" +
                '}';
    }

    /**
     * Author is an inner, non-static class, so it is created as outerModel.new Author(), and
     * serializing it also writes the enclosing ServerModel.
     */
    public class Author implements Serializable {
        private static final long serialVersionUID = 2701611773813762723L;
        public String name;
        public String fullname;
        public String github;
        public String address;
        public String qq;
        public String email;
        public String des;

        @Override
        public String toString() {
            return "Author{\n" +
                    "\tname='" + name + '\'' + "\n" +
                    "\tfullname='" + fullname + '\'' + "\n" +
                    "\tgithub='" + github + '\'' + "\n" +
                    "\taddress='" + address + '\'' + "\n" +
                    "\tqq='" + qq + '\'' + "\n" +
                    "\temail='" + email + '\'' + "\n" +
                    "\tdes='" + des + '\'' + "\n" +
                    '}';
        }
    }

}
