/*
 * Holds the state of an identity-document scan in a lazily created singleton so separate screens
 * can share it. That state covers the front and back images as strings and bitmaps, the face
 * template and image taken from the ID, parsed data, the current scan step, and the overlay
 * rectangle on the camera canvas. Callers store results through the setters and read them back
 * later; no scanning is performed here. clearData resets the capture results between scans, while
 * the static user, company, domain and code values stay shared across the process.
 */
package com.pritedex.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import com.bribetra.dot.face.similarity.Template;

public class IdScanController {

    private static final String TAG ="IdScanController" ;
    private static IdScanController instance= null;
    private  boolean isIdScanned = false;
    private IdScanCallbackListener listener=null;
    /**
     * Camera facing index. init resets it to 0, and only setCameraFacing changes it otherwise.
     */
    private  int CAMERA_FACING = 0;
    private String frontImage = null;
    private String backImage = null;
    private Bitmap frontImageBitmap =null;
    private Bitmap backImageBitmap = null;
    /**
     * Static, so these identifiers are shared by all code in the process and are not reset by
     * clearData.
     */
    public static String UserId =null;
    public static String CompanyId =null;
    public static String domainValue =null;
    public static  String codeId;
    private Template idFaceImage = null;
    private byte []idFaceTemplate;
    /**
     * Starts at the front-side step, and clearData returns it there.
     */
    private IdScanType idScanType = IdScanType.FRONT_ID_SCAN;
    private String idBarcodeData ="";

    private int canvasHeight = 0;
    private Rect canvasRect;
    private  String parsedValue = null;
    private String scanType =null;

    public void setCallbackListener(IdScanCallbackListener callbackListener){

        this.listener = callbackListener;

    }

    public interface IdScanCallbackListener {
        void onParseDataReceived();
        void onParseDataFailed(String msg);
    }

    public String getFrontImage() {
        return frontImage;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public String getBackImage() {
        return backImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public Bitmap getFrontImageBitmap() {
        return frontImageBitmap;
    }

    public void setFrontImageBitmap(Bitmap frontImageBitmap) {
        this.frontImageBitmap = frontImageBitmap;
    }

    public Bitmap getBackImageBitmap() {
        return backImageBitmap;
    }

    public void setBackImageBitmap(Bitmap backImageBitmap) {
        this.backImageBitmap = backImageBitmap;
    }

    /**
     * Each step pairs a display name with a numeric value from 1 to 4.
     */
    public enum IdScanType {
        FACE_SCAN("FaceScan",1),
        FRONT_ID_SCAN("FrontIdScan",2),
        BAR_CODE_SCAN("BarcodeScan",3),
        REAR_ID_SCAN("ReadIdScan",4);

        private final String name;
        private final int value;

        IdScanType(final String name,int value) {
            this.name = name;
            this.value = value;
        }

        public String getName(){
            return name;
        }

        public int getValue() {
            return value;
        }
    }

    public static IdScanController getInstance(){
        if(instance==null){
            instance = new IdScanController();
        }
        return instance;
    }

    /**
     * The context is not stored; this only resets the camera facing to 0.
     */
    public void init(Context context){
        this.setCameraFacing(0);

    }

    public boolean isIdScanned() {
        return isIdScanned;
    }

    public void setIdScanned(boolean idScanned) {
        isIdScanned = idScanned;
    }

    public int getCameraFacing() {
        return CAMERA_FACING;
    }

    public void setCameraFacing(int facing) {
        this.CAMERA_FACING = facing;
    }

    public byte[] getIdFaceTemplate(){
        return idFaceTemplate;
    }

    public String getParsedValue() {
        return parsedValue;
    }

    public void setParsedValue(String parsedValue) {
        this.parsedValue = parsedValue;
    }

    public void setIdFaceTemplate(byte[] faceTemplate){
        this.idFaceTemplate=faceTemplate;
    }

    public Template getIdFaceImage() {
        return idFaceImage;
    }

    public void setIdFaceImage(Template idFaceImage) {
        this.idFaceImage = idFaceImage;
    }

    public IdScanType getIdScanType() {
        return idScanType;
    }

    public void setIdScanType(IdScanType idScanType) {
        this.idScanType = idScanType;
    }

    public String getIdBarcodeData() {
        return idBarcodeData;
    }

    public int getCanvasHeight() {
        return canvasHeight;
    }

    public void setCanvasHeight(int canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    public Rect getCanvasRect() {
        return canvasRect;
    }

    /**
     * Logs the four edges, then stores them as a new Rect in left, top, right, bottom order.
     */
    public void setCanvasRect(int objLeft,int objTop,int objRight,int objBottom) {

        Log.d(TAG,"Object canvas rect "+objLeft+" "+objTop+" "+objRight+" "+objBottom);
        this.canvasRect = new Rect(objLeft,objTop,objRight,objBottom);
    }

    /**
     * Clears the images, bitmaps, ID face image and barcode data. It leaves isIdScanned,
     * parsedValue, idFaceTemplate, the canvas values and camera facing as they were.
     */
    public void clearData(){
        this.frontImage = null;
         this.backImage = null;
         this.frontImageBitmap =null;
         this.backImageBitmap = null;
        this.idFaceImage = null;
        this.idBarcodeData="";
        this.idScanType =  IdScanType.FRONT_ID_SCAN;
    }

    /**
     * Returns a fixed 360, independent of the stored canvas height or rect.
     */
    public int getRectTopMargin(){

        return 360;
    }




}
