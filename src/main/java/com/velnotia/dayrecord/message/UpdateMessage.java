/*
 * Holds a single string in a public field with a plain getter and setter.
 */
package com.velnotia.dayrecord.message;

public class UpdateMessage {

    public String Mydata;


    public void setMydata(String Mydata){
        this.Mydata=Mydata;
    }

    public String getMydata(){
        return Mydata;
    }

}
