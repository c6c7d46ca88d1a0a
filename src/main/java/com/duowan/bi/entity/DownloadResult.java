/*
 * Outcome of a download: res starts false, with the file and any exception; toString prints all
 * three as label:value pairs.
 */
package com.duowan.bi.entity;

import java.io.File;
import java.io.Serializable;

    public class DownloadResult implements Serializable {

        public boolean res = false;
        public File file;
        public Exception exception;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("res:")
                    .append(res)
                    .append(" file:")
                    .append(file)
                    .append(" exception:")
                    .append(exception);
            return sb.toString();
        }
    }
