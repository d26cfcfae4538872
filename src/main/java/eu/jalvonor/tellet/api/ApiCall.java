package eu.jalvonor.tellet.api;

public enum ApiCall {
    REGISTER("POST","?action=register"),
    LOGIN("GET",""),
    STUDY("GET","?action=study"),
    RECOVERY("GET","?action=recovery"),
    USERSTUDY("GET","?action=userstudy"),
    USERSTUDYUPDATE("GET", "?action=userstudyupdate"),
    ADDSTUDY("GET", "?action=addstudy"),
    REMOVESTUDY("GET", "?action=removestudy"),
    STUDYLIST("GET", "?action=study&list=true"),
    VISIT("GET", "?action=visit"),
    FACEBOOK("GET", "?action=facebook"),
	DISEASE("GET", "?action=disease"),
	DISEASEADD("GET", "?action=diseaseadd"),
	DISEASEREMOVE("GET", "?action=diseaseremove");


    public String URL;
    public String requestType;

    ApiCall(String requestType,String apiPath) {
        // Each URL is the fixed endpoint (or the base URL of the tellet.api setting) plus its query
        // string. LOGIN's empty path gives the bare endpoint, and STUDYLIST is the study action with
        // list=true added.
        this.URL = System.getProperty("tellet.api", "https://service.example/api/v1.php") + apiPath;
        this.requestType = requestType;
    }



}
