// Stand-in for the UC pay SDK's answer type (a billing service that can't be had here); the plugin reads nothing of it.
package cn.uc.paysdk.face.commons;

public class Response {
}
