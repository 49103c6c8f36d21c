// Stand-in for the Aliyun face-verification SDK (com.dtf.*, not served): no face scan can run here; the attributes of a captured face (none is captured).
package com.dtf.toyger.base.face;

public class ToygerFaceAttr {
}
