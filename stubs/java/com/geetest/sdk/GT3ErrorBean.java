// Stands in for Geetest's GT3ErrorBean: a captcha failure (never raised by this stand-in).
package com.geetest.sdk;

public class GT3ErrorBean {
}
