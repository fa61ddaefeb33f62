/*
 * Holds one image entry as an id, a utl string, optional width and height strings, and a Boolean
 * flay. Two constructors fill it, and the shorter one leaves file_width and file_height null.
 */
package com.pelvolin.fupin_dy.bean;

public class MoreImageItem
{

    /**
     * The flag argument is stored in flay; width and height stay null after this constructor.
     */
    public MoreImageItem(String id, String utl,Boolean flag)
    {
        this.id = id;
        this.utl = utl;
        this.flay = flag;
    }

    /**
     * Width comes before height in the parameter list, so callers must keep that order.
     */
    public MoreImageItem(String id, String utl, String f_width, String f_height,Boolean flag)
    {
        this.id = id;
        this.utl = utl;
        this.flay = flag;
        this.file_height = f_height;
        this.file_width = f_width;
    }

    public Boolean getFlay()
    {
        return flay;
    }

    public void setFlay(Boolean flay)
    {
        this.flay = flay;
    }

    /**
     * Boxed Boolean, so it can be null, and unboxing a null into a boolean throws
     * NullPointerException.
     */
    private Boolean flay;

    public String getFile_height()
    {
        return file_height;
    }

    public void setFile_height(String file_height)
    {
        this.file_height = file_height;
    }

    public String getFile_width()
    {
        return file_width;
    }

    public void setFile_width(String file_width)
    {
        this.file_width = file_width;
    }

    private String file_height;
    private String file_width;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getUtl()
    {
        return utl;
    }

    public void setUtl(String utl)
    {
        this.utl = utl;
    }

    private String id;
    private String utl;

    /**
     * Prints flay, id and utl only; width and height do not appear in the output.
     */
    @Override
    public String toString()
    {
        return "MoreImageItem{" +
                "flay=" + flay +
                ", id='" + id + '\'' +
                ", utl='" + utl + '\'' +
                '}';
    }
}
