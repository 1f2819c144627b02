package com.valmevio.app.model;

/**
 * Reply of the server time request. Nothing reads its fields.
 */
public class GetNowTimeBean {
}
