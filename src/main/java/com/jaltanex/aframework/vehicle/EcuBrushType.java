/*
 * Collects string codes for ECU kinds, a group id and two root mode values as constants on an
 * annotation type.
 */
package com.jaltanex.aframework.vehicle;

public @interface EcuBrushType {
    String DIESEL_ENGINE    = "diesel_engine";  //柴油机
    String NATURALGAS_ENGINE= "naturalgas_engine";  //天然气
    String POSTPROCESS_SYS = "postprocess_sys"; //后处理系统
    String REACTIVATION = "reactivation";   //尿素再生

    int REACTIVATION_GROUP_ID = 1001; //尿素再生车系组id

    int ROOT_NONE = 0;
    int ROOT_ECU_REACTIVATION = 1;

}
