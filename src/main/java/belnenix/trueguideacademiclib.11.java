package belnenix;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import jallerix.JalleRix;

import trueguidelibrary.TrueGuideLibrary;

// This file shows one part of the class trueguideacademiclib: the network calls,
// option and list caching, image download and JPEG compression helpers.
// Members used here but declared elsewhere in the class:
//   public static String path
//   public static String path1
//   public static void setContext(Context curCtx)
//   public boolean do_all_network() throws IOException
public class trueguideacademiclib extends ContextWrapper{
  
    public static Context curCtx = null;
    public trueguidestudenttlv tlvObj;
    public trueguidestudentglb glbObj;
    public static TrueGuideLibrary log = new TrueGuideLibrary(path, path1);

    public boolean get_feedback_raise_details() throws IOException{
        tlvObj.setTlv(168);

        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
        
        do_all_network();
        if (log.error_code == 0) {
            if (glbObj.get_option) {
                glbObj.optionid_list = log.GetValuesFromTbl("toptionstbl.1_optid");
                glbObj.option_list = log.GetValuesFromTbl("toptionstbl.3_options");
            
            } else {
                glbObj.feedback_id_lst = log.GetValuesFromTbl("tfbraisetbl.1_fbid");
                glbObj.feedback_claasid_lst = log.GetValuesFromTbl("tfbraisetbl.2_classid");
                glbObj.feedback_sec_lst = log.GetValuesFromTbl("tfbraisetbl.3_secdesc");
                glbObj.feedback_date_lst = log.GetValuesFromTbl("tfbraisetbl.4_date");
                glbObj.fb_remark_lst = log.GetValuesFromTbl("tfbraisetbl.5_remark");
                glbObj.fb_type_lst = log.GetValuesFromTbl("tfbraisetbl.6_type");
                glbObj.fb_status_lst = log.GetValuesFromTbl("tfbraisetbl.7_status");
                glbObj.fb_batchid_lst = log.GetValuesFromTbl("tfbraisetbl.8_batchid");
                glbObj.fb_role_lst = log.GetValuesFromTbl("tfbraisetbl.9_role");
            
            }
            return true;
        } else {
            return false;
        }
    }

    public List get_list(String key){
        String screen = glbObj.screen;
        String uid = glbObj.uid;
        System.out.println("screen==>" + screen + " uid==>" + uid);
        
        if(screen.isEmpty() || uid.isEmpty())
            return glbObj.genMap.get(key);
        
        
        Map<String,List> opt_list = null;
        Map<String,Map<String,List>> scrMap = trueguidestudentglb.opt_map.get(screen);
        
        if(scrMap != null){
            opt_list = scrMap.get(uid);
        }else{
            scrMap = new HashMap<>();
            trueguidestudentglb.opt_map.put(screen, scrMap);
        }
        
        if(opt_list == null){
            opt_list = new HashMap<>();
            scrMap.put(uid, opt_list);
        }
        
        if(opt_list.size() > 0){
            List l = opt_list.get(key);
            return l == null ? glbObj.genMap.get(key) : l;
        }
        
        return null;
    }
    Map<String,List> ListMap = null;
   
    public boolean isOptimised() {
        String screen;
        String uid;
        
        if(glbObj.screen.isEmpty() || glbObj.uid.isEmpty()){
            screen = ""; uid = "";
        }else{
            screen = glbObj.screen;
            uid = glbObj.uid;
        }
        
	System.out.println("XXX optimised screen=" + screen+" uid=="+uid+" >>"+glbObj.screen);

        if(screen.isEmpty() || uid.isEmpty()){
            return false;
        }
        
        Map<String,Map<String,List>> scrMap = trueguidestudentglb.opt_map.get(screen);
        Map<String,List> opt_list = null;
        
        if(scrMap != null){
            opt_list = scrMap.get(uid);
        }else{
            scrMap = new HashMap<>();
            trueguidestudentglb.opt_map.put(screen, scrMap);
        }
	
	
	System.out.println("XXX ListMap="+opt_list);
	
        if(opt_list == null){
            opt_list = new HashMap<>();
            scrMap.put(uid, opt_list);
            trueguidestudentglb.opt_map.put(screen, scrMap);
            
            ListMap = opt_list;
            return false;
        }else{
            ListMap = opt_list;
	    if(opt_list.size() > 0){
                return true;
            }else{
               return false; 
            }
        }
    }
    public static int getRecordCount(String rcv) {
        int r = 0;
        if (rcv == null || rcv.isEmpty()) {
            return 0;
        }

        if (rcv.contains("ErrorCode")) {
            return 0;
        }
        
        r = rcv.lastIndexOf("record");
        if (r < 0) {
            return 0;
        }

        String y = rcv.substring(r);
        System.out.println("r=" + r + " y=" + y);
        String[] rec_str = y.split("&");
        if (rec_str == null || rec_str.length == 0) {
            return 0;
        }

        String[] rec_str2 = rec_str[0].split("#");
        if (rec_str2 == null || rec_str2.length == 0) {
            return 0;
        }

        int REC_NO = Integer.parseInt(rec_str2[1]);
        System.out.println("REC_NO=" + REC_NO);

        return REC_NO;
    }
    public static void reload_host(){
        if(log == null || TrueGuideLibrary.Hostnames == null || TrueGuideLibrary.Hostnames[0].isEmpty()){
            
            String sip = SharedPreferenceUtils.get_val("SIP", curCtx);
            
            if(sip == null || sip.isEmpty()){
                String deft_host = TrueGuideLibrary.default_host;
                JalleRix.endPoint = "http://" + deft_host + "/";
                TrueGuideLibrary.Hostnames[0] = deft_host;
            }else{
                JalleRix.endPoint = "http://" + sip + "/";
                TrueGuideLibrary.Hostnames[0] = sip;
            }
            
            return;
        }
        
        
        JalleRix.endPoint = "http://" + TrueGuideLibrary.Hostnames[0] + "/";
    }
public boolean get_generic_ex(String ext_str){
     
     
     take_sem_lock_sf();
     reload_host();
    
     boolean retval = false;
     if(glbObj.ginicorn){
        JalleRix.tlvStr2 = glbObj.tlvStr2;
        JalleRix.get_generic_ex();
        glbObj.genMap = JalleRix.genMap;

        log.error_code = JalleRix.error_code;
     }else{
        retval = get_generic_ex_safe(ext_str);
     }
     
    release_sem_lock_sf();
    return retval;
 }
    
  public void  release_sem_lock_sf(){
      if(trueguidestudentglb.nw_lock != null)
        trueguidestudentglb.nw_lock.release();
  }  
  public boolean take_sem_lock_sf() {
        
        if(trueguidestudentglb.nw_lock != null){
            try {
                trueguidestudentglb.nw_lock.acquire();
            } catch (InterruptedException ex) {
                return false;
            }
        }
        
        return true;
 } 

public boolean get_generic_ex_safe(String ext_str){
    
    glbObj.from_row = 0;
    glbObj.req_count = 300;
    glbObj.from_row = 0;
    glbObj.to_row = 0;
    if (ext_str.isEmpty())
        glbObj.genMap.clear();

        glbObj.to_row  = glbObj.from_row + glbObj.req_count;
        boolean old_style = true;
        
        while (true) {
            
            get_generic_data_ex(old_style, ext_str);
            old_style = false;
            
            int tmp_from = glbObj.to_row;
            glbObj.from_row = tmp_from;
            glbObj.to_row = glbObj.from_row + glbObj.req_count;

            int ret = getRecordCount(log.rcv_buff);
            glbObj.tot_rec += glbObj.req_count;
            System.out.println("ret==" + ret+" sfadmin.glbObj.req_count="+glbObj.req_count);
            
            if(ret < glbObj.req_count){
                glbObj.tot_rec = 0;
                return true;
            }
            
            System.out.println(">>sfadmin.glbObj.count===" + glbObj.req_count + "sfadmin.glbObj.from_row===" + glbObj.from_row + "sfadmin.glbObj.to_row===" + glbObj.to_row);
        }

}
  
private void get_generic_data_ex(boolean old_style, String ext_str){
       
     
        boolean optimised = isOptimised();
        System.out.println("XXX optimised==>"+optimised);
        if(optimised){
            
            
            log.error_code = 0;
            return;
        } 
        
        String tlvreq = "";
         glbObj.req_type = 709;
         
        // paged query: tlvStr2 with limit req_count and offset from_row
        if(ext_str.isEmpty()){
            tlvreq = glbObj.tlvStr2+"  limit  "+glbObj.req_count+" offset "+glbObj.from_row;
        }
        
         if(ext_str.equalsIgnoreCase("TAKE_ATT")){
              System.out.println("this.glbObj.tlvStr="+this.glbObj.tlvStr);
              tlvreq = glbObj.tlvStr2+"  limit  "+glbObj.req_count+" offset "+glbObj.from_row;
         } 
         
         if(ext_str.equalsIgnoreCase("CON_VIEW_ATT")){
        
              tlvreq = glbObj.tlvStr2+"  limit  "+glbObj.req_count+" offset "+glbObj.from_row;
         }

         if(ext_str.equalsIgnoreCase("VIEW_ATT")){
        
              tlvreq = glbObj.tlvStr2+"  limit  "+glbObj.req_count+" offset "+glbObj.from_row;
         }
         
         System.out.println(">>>>tlvStr="+tlvreq);
        tlvObj.glbObj.tlvStr = tlvreq;
        tlvObj.glbObj.req_type = glbObj.req_type;

        try {
            log.delim = "\\^";
            do_all_network();
            System.out.println("rcv="+log.rcv_buff);
        } catch (IOException ex) {
            Logger.getLogger(trueguideacademiclib.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        if(log.error_code != 0){
            return;
        }

        List l0 = log.GetValuesFromTbl("X^1_1");
        if(l0 != null && l0.size() > 0 && ext_str.isEmpty()){
            int RecLen = getRecLen(log.rcv_buff);
            
            if(ListMap != null){
                List l2 = new ArrayList();
                l2.add("" + RecLen);
                ListMap.put("records", l2);
            }
            
            
            
            if(ext_str.isEmpty()){
                
        
        System.out.println("RecLen="+RecLen+" GEN_LOAD");

        for (int i = 1; i <= RecLen; i++) {
            String tbl = "X^"+i+"_"+i;
            List l = null;

            l = log.GetValuesFromTbl(tbl);
            if (l != null) {
                ArrayList l1 = (ArrayList) glbObj.genMap.get(""+i);
                if (l1 == null) {
                    l1 = new ArrayList();
                    glbObj.genMap.put(""+i, l1);
                    l1 = (ArrayList) glbObj.genMap.get(""+i);
                }
                for(int j=0;l != null && j < l.size();j++){
                   l1.add(l.get(j).toString()); 
                }
                glbObj.genMap.put(""+i, l1);
 
                if(ListMap != null){
                    if(!glbObj.screen.isEmpty() && ! glbObj.uid.isEmpty())
                        ListMap.put(""+i, l1);
                }
                
            } else {
                log.delim = "\\.";

                return;
            }
        }
        
        log.delim = "\\.";
        return;
            }
        }
        
        log.GetValuesFromTbl("X^2_2");
        log.GetValuesFromTbl("X^3_3");
        log.GetValuesFromTbl("X^4_4");
        log.GetValuesFromTbl("X^5_5");
        log.GetValuesFromTbl("X^6_6");
        log.GetValuesFromTbl("X^7_7");
        log.GetValuesFromTbl("X^8_8");
        log.GetValuesFromTbl("X^9_9");

        log.GetValuesFromTbl("X^10_10");
        log.GetValuesFromTbl("X^11_11");
        log.GetValuesFromTbl("X^12_12");
        log.GetValuesFromTbl("X^13_13");
        log.GetValuesFromTbl("X^14_14");
        log.GetValuesFromTbl("X^15_15");
        log.GetValuesFromTbl("X^16_16");

        log.GetValuesFromTbl("X^17_17");
        log.GetValuesFromTbl("X^18_18");
        log.GetValuesFromTbl("X^19_19");
        log.GetValuesFromTbl("X^20_20");
        log.GetValuesFromTbl("X^21_21");
        log.GetValuesFromTbl("X^22_22");
        log.GetValuesFromTbl("X^23_23");
        log.GetValuesFromTbl("X^24_24");
        log.GetValuesFromTbl("X^25_25");
        log.GetValuesFromTbl("X^26_26");
        log.GetValuesFromTbl("X^27_27");
        log.GetValuesFromTbl("X^28_28");
        log.GetValuesFromTbl("X^29_29");
        log.GetValuesFromTbl("X^30_30");
        log.GetValuesFromTbl("X^31_31");
        log.GetValuesFromTbl("X^32_32");
        log.delim = "\\.";
       
    }
    
private int getRecLen(String rcv){
        
        if(rcv == null || rcv.isEmpty())
            return 0;
       
        
        String[] strArray1 = rcv.split("&record#2");
        String tmp = strArray1[0];
        
        String[] strArray = tmp.split("&");
        
        if(strArray.length <= 0)
          return 0;
        
        tmp = strArray[strArray.length-1];
        
        if(tmp == null || tmp.isEmpty() )
            return 0;
        
        
        String[] strArray2 = tmp.split("#");
        
        if(strArray2.length <= 0)
          return 0;
        
        strArray = strArray2[0].split("_");
        
        if(strArray.length != 2)
          return 0;
        
        int record_count = Integer.parseInt(strArray[1]);
        
        return record_count;
        
    }
public String non_select(String tlvstr){
     String retval ="";    
   take_sem_lock_sf();
     reload_host();
     
     
     if(glbObj.ginicorn){
         
        JalleRix.tlvStr2 = glbObj.tlvStr2;
        retval = JalleRix.non_select(tlvstr);
        log.error_code = JalleRix.error_code;
     }else{
        retval = non_select_safe(tlvstr);
     }     
     
    release_sem_lock_sf();
    return retval;
   }
public  String non_select_safe(String tlvstr) {
  
       glbObj.req_type = 714;
       tlvObj.glbObj.tlvStr = tlvstr;
       
       tlvObj.glbObj.req_type = glbObj.req_type;

       try {
           log.delim = "\\^";
           do_all_network();
           System.out.println(" this.glbObj.inc_value="+log.rcv_buff);
       } catch (IOException ex) {
           Logger.getLogger(trueguideacademiclib.class.getName()).log(Level.SEVERE, null, ex);
       }
        
        if(log.error_code == 2)
            return "-1";
        
        
        List<String> l1 = log.GetValuesFromTbl("X^1_1");
        
       System.out.println("l1=>"+l1);
       log.delim = "\\.";
       
       String req_count = "-1";
        
      if(l1 != null && l1.size() > 0)
        req_count = l1.get(0).toString();
        
        return req_count;
    }

    public boolean download_image_questionansdoc_data_docs() throws IOException {
        setContext(curCtx);
        tlvObj.setTlv(558);
        String str = glbObj.ToteachFilename.replace("#", "--hash--");
        str = str.replace("^", "--cap--");
        glbObj.tlvStr="/var/trueguide/"+glbObj.inst_id+"/QANSIMGS" + "/"+glbObj.student_id+"/" + glbObj.selected_online_exmid + "/" + glbObj.qid_str + "/" + str;
           
        log.skip_comp = true;

        do_all_network();
        log.skip_comp = false;
        if (log.error_code != 0) {
            return false;
        }

        List<String> fList = log.GetImageFileNames(log.rcv_buff);
        
        for(int i = 0; i< fList.size(); i++){
            tlvObj.setTlv(558);
            String fname1 = fList.get(i).toString().trim();
            glbObj.tlvStr="/var/trueguide/"+glbObj.inst_id+"/QANSIMGS" + "/"+glbObj.student_id+"/" + glbObj.selected_online_exmid + "/" + glbObj.qid_str + "/" + str;
            String fname = new File(glbObj.tlvStr).getName().trim();
            
            if(!log.checkIfFileExists(glbObj.localimagePath+"/" + fname)){    
                log.skip_comp = true;
                do_all_network();
                log.skip_comp = false;
                
                File nf = new File(glbObj.localimagePath, fname);
                System.out.println("this.log.error_code"+fname);
                log.save_image(559, glbObj.localimagePath+"/" + fname);
            }    
        
        }

        return true;
    }
    public String compressImage(String imageUri, String f_name) {

        String filePath = imageUri;
        Bitmap scaledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        //  by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
        //  you try the use the bitmap here, you will get null.

        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float maxHeight = 1280.0f;
        float maxWidth = 1280.0f;
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;
        //width and height values are set max height and width to prevent the image being upscaled
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
          
            if (imgRatio < 1) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;

            } else if (imgRatio > 1) {
                
                imgRatio = maxWidth / actualWidth;
                
                actualHeight = (int) (imgRatio * actualHeight);
                
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }

        }

        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

        // the pixels are loaded in the memory now
        options.inJustDecodeBounds = false;
        //by setting this field as true, the Bitmap object is obtainable again if the OS
        //needs to reclaim the memory for Bitmap

        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
            //load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        //      checking the default orientation of the image and if required doing the rotation.
        
        if(bmp != null)
            bmp.recycle();
        
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream out = null;
         filePath = f_name;
        try {
            out = new FileOutputStream(filePath);

            //write the compressed bitmap at the destination specified by filename.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return filePath;

    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        final float reqwidthReq2 = reqWidth * reqHeight * 2;
        final float totalPixels = width * height;
        final float totalReqPixelsCap = reqwidthReq2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        
        return inSampleSize;
    }

    
}
