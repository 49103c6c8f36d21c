// Stand-in for the Aliyun face-verification SDK (com.dtf.*, not served): no face scan can run here; the ID-card OCR result (none is made).
package com.dtf.face.network.model;

public class OCRInfo {
}
