/*
 * Stand-in for the ad SDK's floating ad view; the launch screen hands none.
 */
package com.woload.ad.edndialog;

public class FloatView {
}
