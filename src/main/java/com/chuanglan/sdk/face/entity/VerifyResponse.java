/*
 * Carries the result of one face verification to the caller: the public and inner codes with their
 * messages, a device token, a video file path, the certify id and image bytes.
 */
package com.chuanglan.sdk.face.entity;

public class VerifyResponse {

    /**
     * 主要状态码:消息码
     */
    public int code;

    /**
     * 次要状态码:内部码
     */
    public int innerCode;

    /**
     * 内部提示信息
     */
    public String innerMsg;

    /**
     * 提示信息
     */
    public String msg;

    /**
     * 设备token
     */
    public String deviceToken;

    /**
     * 视频文件存储位置
     */
    public String videoFilePath;

    /**
     * 保存刷脸唯一id
     */
    public String certifyId;

    /*
      图片数据
     */
    public byte[] bitmap;

    @Override
    public String toString() {
        // Prints only whether image bytes are present, not their content, so the string that
        // CallbackManager logs and reports stays short.
        return "VerifyResponse{" +
                "code=" + code +
                ", innerCode=" + innerCode +
                ", innerMsg='" + innerMsg + '\'' +
                ", msg='" + msg + '\'' +
                ", deviceToken='" + deviceToken + '\'' +
                ", videoFilePath='" + videoFilePath + '\'' +
                ", certifyId='" + certifyId + '\'' +
                ", bitmap=" + (bitmap != null) +
                '}';
    }

}
