// Stand-in for the Aliyun face-verification SDK (com.dtf.*, not served): no face scan can run here; where scan files would be uploaded.
package com.dtf.face.config;

public class OSSConfig {
    public String OssEndPoint;
    public String AccessKeyId;
    public String AccessKeySecret;
    public String SecurityToken;
    public String BucketName;
    public String FileNamePrefix;
}
