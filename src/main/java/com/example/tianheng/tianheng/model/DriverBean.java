/*
 * Response wrapper for a vehicle license lookup: a status code and message, an optional seqNo, and
 * a nested DataBean with the recognized license fields such as plate type and number, VIN, owner,
 * brand and ID card. All members are plain fields behind getters and setters; nothing here parses
 * or validates them.
 */
package com.example.tianheng.tianheng.model;

/**
 * 司机数据类
 */
public class DriverBean {
    /**
     * The code is kept as a String, unlike the int code in FleetBean and HomeBean, so compare it
     * with equals, not ==.
     */
    private String code;//状态码
    private String message;//相关信息
    /**
     * Null until set, so check it before calling DataBean getters.
     */
    private DataBean data;//数据
    private String seqNo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    /**
     * Static nested class, so it can be created without a DriverBean instance.
     */
    public static class DataBean {
        private String recordIdResult;       //'行驶证证芯编号'
        private String plateTypeResult;     //'车牌类型'
        private String plateNumberResult;   //'车牌号'
        /**
         * The first issue date stays a String; no date format is enforced.
         */
        private String firstIssueDateResult;
        /**
         * VIN, owner and ID card values are stored as text exactly as set.
         */
        private String vinResult;
        private String ownerResult;
        private String carModelsResult;       //'车辆品牌'
        private String idcardResult;

        public String getPlateTypeResult() {
            return plateTypeResult;
        }

        public void setPlateTypeResult(String plateTypeResult) {
            this.plateTypeResult = plateTypeResult;
        }

        public String getOwnerResult() {
            return ownerResult;
        }

        public void setOwnerResult(String ownerResult) {
            this.ownerResult = ownerResult;
        }

        public String getPlateNumberResult() {
            return plateNumberResult;
        }

        public void setPlateNumberResult(String plateNumberResult) {
            this.plateNumberResult = plateNumberResult;
        }

        public String getVinResult() {
            return vinResult;
        }

        public void setVinResult(String vinResult) {
            this.vinResult = vinResult;
        }

        public String getCarModelsResult() {
            return carModelsResult;
        }

        public void setCarModelsResult(String carModelsResult) {
            this.carModelsResult = carModelsResult;
        }

        public String getIdcardResult() {
            return idcardResult;
        }

        public void setIdcardResult(String idcardResult) {
            this.idcardResult = idcardResult;
        }

        public String getRecordIdResult() {
            return recordIdResult;
        }

        public void setRecordIdResult(String recordIdResult) {
            this.recordIdResult = recordIdResult;
        }

        public String getFirstIssueDateResult() {
            return firstIssueDateResult;
        }

        public void setFirstIssueDateResult(String firstIssueDateResult) {
            this.firstIssueDateResult = firstIssueDateResult;
        }
    }
}
