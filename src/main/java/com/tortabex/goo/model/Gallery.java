/*
 * Plain data holder for one gallery entry: an Integer id and five strings with getters and
 * setters. GalleryAdapter shows the title and detail strings as text, loads the image string with
 * Glide, and opens the Facebook string as a link.
 */
package com.tortabex.goo.model;

public class Gallery {

    private Integer id;
    private String ttService;
    private String dtlService;
    private String idService;
    private String fbokService;
    private String imgResource;

    /**
     * Arguments are taken as id, service id, title, detail, Facebook link, image. This is not the
     * order the fields are declared in, so callers must pass the service id second and the title
     * third.
     */
    public Gallery (Integer id, String cat, String tt, String dt, String fb, String img){
        this.id = id;
        this.idService = cat;
        this.ttService = tt;
        this.dtlService = dt;
        this.fbokService = fb;
        this.imgResource = img;
    }

    public String getTtService() {
        return ttService;
    }
    public void setTtService(String ttService) {
        this.ttService = ttService;
    }

    public String getDtlService() {
        return dtlService;
    }
    public void setDtlService(String dtlService) {
        this.dtlService = dtlService;
    }

    public String getFbokService() {
        return fbokService;
    }
    public void setFbokService(String fbokService) {
        this.fbokService = fbokService;
    }

    public String getIdService() {
        return idService;
    }
    public void setIdService(String idService) {
        this.idService = idService;
    }

    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }

    public String getImgResource() {
        return imgResource;
    }
    public void setImgResource(String imgResource) {
        this.imgResource = imgResource;
    }

}
