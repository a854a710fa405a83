/*
 * Holds one message record. It has an integer id, a title and a body, plus typemessage,
 * datemessage and readmessage stored as integers. The constructor sets them all, and they stay
 * public and mutable.
 */
package classes;

public class MyMessages {
    //класс сообщений
    public Integer messageid;
    public String titlemessage;
    public String bodymessage;
    public Integer typemessage;
    public Integer datemessage;
    public Integer readmessage;

    public MyMessages(Integer messageid, String titlemessage, String bodymessage, Integer typemessage, Integer datemessage, Integer readmessage) {
        this.messageid = messageid;
        this.titlemessage = titlemessage;
        this.bodymessage = bodymessage;
        this.typemessage = typemessage;
        this.datemessage = datemessage;
        this.readmessage = readmessage;
    }
}
