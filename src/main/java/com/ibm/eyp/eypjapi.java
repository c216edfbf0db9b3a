/*
 * Collects the integer and string codes used by a set of native FAF calls, together with the
 * declarations of those calls, in one class. Loading the class runs a static block that picks one
 * of two native libraries by operating system name, and every native method declared here is bound
 * to that library, so nothing in the class can be called unless that load succeeds. The constant
 * families are plain ints, and several families reuse the same numbers, so a value only has
 * meaning in the argument or field it is passed in. The native methods are instance methods, so
 * each one receives the object that holds the public hFSession field. All but StoreLog take a
 * FAFRESULT argument.
 */
package com.ibm.eyp;

/**
 * The class declares no constructor, so the default no-argument one creates instances. The
 * constants are static and need no object, but every native method is an instance method and must
 * be called on one.
 */
public class eypjapi
{
    /**
     * This is a compile-time constant String, so the compiler copies its text into any class that
     * refers to it. A change here only reaches those classes after they are recompiled.
     */
    public final static String IBM_LONG_COPYRIGHT = "5655-A27. (C) Copyright IBM Corp., 1998.  All Rights Reserved. US Government Users Restricted Rights Use, duplication or disclosure restricted by GSA ADP Schedule";

    /* ------------------------------------------------------------------ */
    /* Return Codes from FAF Functions                                    */
    /* ------------------------------------------------------------------ */
    public final static int FAF_RC_OK				= 0;
    /**
     * Return codes fall into bands by thousand: 0 alone, then 1000 to 1002, 1500 to 1501, 2000 to
     * 2027, 3000 to 3013, 4000 to 4007, 6000 to 6019, 7000 to 7001, 8000, and 9000 to 9007. A test
     * such as rc >= 2000 therefore separates the 2000-and-up bands from OK and from the 1000 and
     * 1500 bands, so a new code has to stay inside its band for such tests to hold.
     */
    public final static int FAF_RC_ASYNC_STARTED	        = 1000;
    public final static int FAF_RC_API_UNDER_CONSTRUCTION	= 1001;
    public final static int FAF_RC_MORE_DATA			= 1002;
    
    public final static int FAF_RC_HOST_API_WARNING              = 1500;
    public final static int FAF_RC_IODM_FAILURE			= 1501;

    /**
     * 2000 to 2027 run without gaps. Numbers 2001 to 2015 are also the ids of the IPFAF data
     * parameters further down; for example, 2001 is both FAF_RC_HOST_API_ERROR and
     * IPFAF_WS_PARM_DFOLDID. A bare int therefore cannot show which family it came from.
     */
    public final static int FAF_RC_INVALID_CLIENT_PARAMETER	= 2000;
    public final static int FAF_RC_HOST_API_ERROR		= 2001;
    public final static int FAF_RC_INVALID_HFSESSION		= 2002;
    public final static int FAF_RC_INVALID_FAFRESULT		= 2003;
    public final static int FAF_RC_INVALID_ODMCOMPLETE		= 2004;
    public final static int FAF_RC_INTERNAL_ERROR		= 2005;
    public final static int FAF_RC_HOST_TIMEOUT			= 2006;
    public final static int FAF_RC_NETWORK_PROTOCOL_INSTALL_ERROR = 2007;
    public final static int FAF_RC_NETWORK_PROTOCOL_ERROR	= 2008;
    public final static int FAF_RC_NETWORK_PROTOCOL_UNDER_CONSTRUCTION = 2009;
    public final static int FAF_RC_NETWORK_PROTOCOL_UNSUPPORTED	= 2010;
    public final static int FAF_RC_HOST_API_PROTOCOL_ERROR	= 2011;
    public final static int FAF_RC_INVALID_HOST_RETURN_VALUE	= 2012;
    public final static int FAF_RC_INVALID_WS_OS_VERSION	= 2013;
    public final static int FAF_RC_OS_ERROR			= 2014;
    public final static int FAF_RC_INVALID_IODM_RETURN_VALUE	= 2015;
    public final static int FAF_RC_FILE_OPEN_ERROR		= 2016;
    public final static int FAF_RC_FILE_WRITE_ERROR		= 2017;
    public final static int FAF_RC_FILE_READ_ERROR		= 2018;
    public final static int FAF_RC_INVALID_CODEPAGE		= 2019;
    public final static int FAF_RC_INVALID_FCALLBACK		= 2020;
    public final static int FAF_RC_ASYNC_FAILED			= 2021;
    public final static int FAF_RC_HOST_CANT_COMPLETE		= 2022;
    public final static int FAF_RC_OVERLAYS_MISSING		= 2023;
    public final static int FAF_RC_IMS_ERROR			= 2024;
    public final static int FAF_RC_IMS_OTMA_ERROR		= 2025;
    public final static int FAF_RC_ANNOTATION_MISSING		= 2026;
    public final static int FAF_RC_INVALID_ANNOTATION_INDEX	= 2027;

    /**
     * 3000 to 3013 follow, by name, the arguments of FafSessionConnect: userId, password,
     * newPassword, applId and customerData, then FAFCONNECTPARMS, and then the three ODM values
     * odmUserId, odmPassword and odmTermId.
     */
    public final static int FAF_RC_INVALID_USERID		= 3000;
    public final static int FAF_RC_INVALID_PASSWORD		= 3001;
    public final static int FAF_RC_INVALID_NEWPSWD_TOO_LONG	= 3002;
    public final static int FAF_RC_INVALID_FAFCONNECTPARMS	= 3003;
    public final static int FAF_RC_INVALID_RESOURCE		= 3004;
    public final static int FAF_RC_MISSING_CUSTOMER_DATA	= 3005;
    public final static int FAF_RC_INVALID_CUSTOMER_DATA_LENGTH	= 3006;
    public final static int FAF_RC_INVALID_APPLID		= 3007;
    public final static int FAF_RC_TOO_MANY_CONNECTIONS		= 3008;
    public final static int FAF_RC_IODM_NOT_AVAILABLE		= 3009;
    public final static int FAF_RC_IPFAF_NOT_AVAILABLE		= 3010;
    public final static int FAF_RC_INVALID_ODM_USERID		= 3011;
    public final static int FAF_RC_INVALID_ODM_PASSWORD		= 3012;
    public final static int FAF_RC_INVALID_ODM_TERMID		= 3013;

    /**
     * 4000 is also the value of FAF_CONN_TCPIP, so an int holding 4000 cannot tell a connection
     * type from this return code without knowing where it came from.
     */
    public final static int FAF_RC_INVALID_FOLDERATTRS		= 4000;
    public final static int FAF_RC_INVALID_INDEXDEFSTRUCT	= 4001;
    public final static int FAF_RC_INVALID_FOLDERCURSOR		= 4002;
    public final static int FAF_RC_INVALID_2NDARYINDEX		= 4003;
    public final static int FAF_RC_INVALID_NUMBER_OF_INDICES	= 4004;
    public final static int FAF_RC_INVALID_RDEFFOLDERATTRS	= 4005;
    public final static int FAF_RC_INVALID_FOLDERIDSTRUCT	= 4006;
    public final static int FAF_RC_INVALID_INDEXGETSTRUCT	= 4007;

    /**
     * Names in the 6000 band follow the structure and buffer types taken by the document methods,
     * such as DOCIDSTRUCT, DOCTIMEID, DOCEVENT, DOCSTORAGE and RDEFDOCATTRS, plus buffer, file
     * name and page range values.
     */
    public final static int FAF_RC_INVALID_DOCIDSTRUCT		= 6000;
    public final static int FAF_RC_INVALID_DOCTIMEID		= 6001;
    public final static int FAF_RC_INVALID_DOCWKSPARMS		= 6002;
    public final static int FAF_RC_INVALID_DOCATTRS		= 6003;
    public final static int FAF_RC_INVALID_DOCSTORAGE		= 6004;
    public final static int FAF_RC_INVALID_DOCEVENT		= 6005;
    public final static int FAF_RC_INVALID_TEMPIDFORMAT		= 6006;
    public final static int FAF_RC_INVALID_DOCDISPLAY		= 6007;
    public final static int FAF_RC_INVALID_PAGERANGE		= 6008;
    public final static int FAF_RC_INVALID_DOCUMENTCURSOR	= 6009;
    public final static int FAF_RC_INVALID_DOCPRNTPARMS		= 6010;
    public final static int FAF_RC_INVALID_RDEFDOCATTRS		= 6011;
    public final static int FAF_RC_INVALID_NUMBER_OF_DOCDISPLAYS= 6012;
    public final static int FAF_RC_INVALID_NUMBER_OF_PAGERANGES	= 6013;
    public final static int FAF_RC_INVALID_LOCOPTS		= 6014;
    public final static int FAF_RC_INVALID_BUFFER		= 6015;
    public final static int FAF_RC_INVALID_BUFFERLENGTH		= 6016;
    public final static int FAF_RC_INVALID_FILENAME		= 6017;
    public final static int FAF_RC_INVALID_DOCOVERLAYS		= 6018;
    public final static int FAF_RC_BUFFER_TOOSMALL		= 6019;

    public final static int FAF_RC_INVALID_TIMESTAMP_RANGE	= 7000;
    public final static int FAF_RC_INVALID_TEMPCURSOR		= 7001;

    public final static int FAF_RC_INVALID_EVENT		= 8000;

    /**
     * The 9000 band is the last return code band. The parameter ids that follow start at 1001,
     * which is the same number as FAF_RC_API_UNDER_CONSTRUCTION.
     */
    public final static int FAF_RC_INVALID_WQ_ID		= 9000;
    public final static int FAF_RC_INVALID_WORKROUTING		= 9001;
    public final static int FAF_RC_INVALID_WORKITEMPRIORITY	= 9002;
    public final static int FAF_RC_INVALID_WORKITEMINIT		= 9003;
    public final static int FAF_RC_INVALID_FINDWORK_CURSOR	= 9004;
    public final static int FAF_RC_INVALID_GETWORK_CURSOR	= 9005;
    public final static int FAF_RC_INVALID_WORKASGN_CURSOR	= 9006;
    public final static int FAF_RC_INVALID_RDEFWORKRATTRS	= 9007;

    /* ------------------------------------------------------------------ */
    /* IPFAF Workstation Parameters                                       */
    /* ------------------------------------------------------------------ */

    public final static int IPFAF_WS_PARM_ALLVERS		= 1001;
    /**
     * Workstation parameter ids run from 1001 to 1084. The F_ and D_ attribute defines further
     * down reuse these exact numbers: F_CODEPAGE and D_CODEPAGE are both 1006, which equals
     * IPFAF_WS_PARM_CODEPAGE.
     */
    public final static int IPFAF_WS_PARM_APPLIDCD		= 1002;
    public final static int IPFAF_WS_PARM_SENDOVLY		= 1003;
    public final static int IPFAF_WS_PARM_BTRANAME		= 1004;
    public final static int IPFAF_WS_PARM_CLEARWS		= 1005;
    public final static int IPFAF_WS_PARM_CODEPAGE		= 1006;
    public final static int IPFAF_WS_PARM_CDPGSRCH		= 1007;
    public final static int IPFAF_WS_PARM_CRTEDATE		= 1008;
    public final static int IPFAF_WS_PARM_CRTESITE		= 1009;
    public final static int IPFAF_WS_PARM_DLTEOPTN		= 1010;
    public final static int IPFAF_WS_PARM_DESTID		= 1011;
    public final static int IPFAF_WS_PARM_WKSTATFS		= 1012;
    public final static int IPFAF_WS_PARM_DFOLDTKN		= 1013;
    public final static int IPFAF_WS_PARM_DOBJTKN		= 1014;
    public final static int IPFAF_WS_PARM_DOBJVERS		= 1015;
    public final static int IPFAF_WS_PARM_DRECVDTE		= 1016;
    public final static int IPFAF_WS_PARM_DTIMECHG		= 1017;
    public final static int IPFAF_WS_PARM_EMPTFOLD		= 1018;
    public final static int IPFAF_WS_PARM_ENDDATE		= 1019;
    public final static int IPFAF_WS_PARM_EVNTCD		= 1020;
    public final static int IPFAF_WS_PARM_EVNTCNTL		= 1021;
    public final static int IPFAF_WS_PARM_FILEDATE		= 1022;
    public final static int IPFAF_WS_PARM_FOLDTKN		= 1023;
    public final static int IPFAF_WS_PARM_FOLDTYCD		= 1024;
    public final static int IPFAF_WS_PARM_FORMCD		= 1025;
    public final static int IPFAF_WS_PARM_RSPPSRCH		= 1026;
    public final static int IPFAF_WS_PARM_FTKNSRCH		= 1027; // folder token
    public final static int IPFAF_WS_PARM_FTYPSRCH		= 1028;
    public final static int IPFAF_WS_PARM_GTRANAME		= 1029;
    public final static int IPFAF_WS_PARM_MGMTCL		= 1030;
    public final static int IPFAF_WS_PARM_MODLEAVE		= 1031;
    public final static int IPFAF_WS_PARM_NEXTSET		= 1032;
    public final static int IPFAF_WS_PARM_IGNEGRSP		= 1033;
    public final static int IPFAF_WS_PARM_NUMENTRY		= 1034;
    public final static int IPFAF_WS_PARM_NUMPAGES		= 1035;
    public final static int IPFAF_WS_PARM_OBJCNTL		= 1036;
    public final static int IPFAF_WS_PARM_OBJSTAT		= 1037;	// as in status
    public final static int IPFAF_WS_PARM_OBJTKN		= 1038;
    public final static int IPFAF_WS_PARM_OBJCLASS		= 1039;
    public final static int IPFAF_WS_PARM_OBJVERS		= 1040;
    public final static int IPFAF_WS_PARM_ORIGKEPT		= 1041;
    public final static int IPFAF_WS_PARM_NSTORSIT		= 1042;
    public final static int IPFAF_WS_PARM_OTKNSRCH		= 1043; // object token
    public final static int IPFAF_WS_PARM_PREFIXD		= 1044;
    public final static int IPFAF_WS_PARM_PRTALT		= 1045;
    public final static int IPFAF_WS_PARM_PRTID			= 1046; // printer ID
    public final static int IPFAF_WS_PARM_DLTECNTL		= 1047;
    public final static int IPFAF_WS_PARM_RECVDATE		= 1048;
    public final static int IPFAF_WS_PARM_RESPPEND		= 1049;
    public final static int IPFAF_WS_PARM_RETAREA		= 1050;
    public final static int IPFAF_WS_PARM_RETPER		= 1051;
    public final static int IPFAF_WS_PARM_RETRYCNT		= 1052;
    public final static int IPFAF_WS_PARM_SECURCL		= 1053;
    public final static int IPFAF_WS_PARM_STGCL			= 1054;
    public final static int IPFAF_WS_PARM_STORSITE		= 1055;
    public final static int IPFAF_WS_PARM_STRTDATE		= 1056;
    public final static int IPFAF_WS_PARM_TABCD			= 1057;
    public final static int IPFAF_WS_PARM_TABSRCH		= 1058;
    public final static int IPFAF_WS_PARM_TEMPID		= 1059;
    public final static int IPFAF_WS_PARM_TEMPTYPE		= 1060;
    public final static int IPFAF_WS_PARM_TIDFORMT		= 1061;
    public final static int IPFAF_WS_PARM_TIMECHGD		= 1062;
    public final static int IPFAF_WS_PARM_TIMECRTE		= 1063;
    public final static int IPFAF_WS_PARM_TOTENTRY		= 1064;
    public final static int IPFAF_WS_PARM_TRANSNUM		= 1065;
    public final static int IPFAF_WS_PARM_USERDATE		= 1066; //date of user data
    public final static int IPFAF_WS_PARM_USERID		= 1067;
    public final static int IPFAF_WS_PARM_VEREXIST		= 1068;
    public final static int IPFAF_WS_PARM_VERSSRCH		= 1069;
    public final static int IPFAF_WS_PARM_CMDNAME		= 1070;
    public final static int IPFAF_WS_PARM_WKSTATID		= 1071;
    public final static int IPFAF_WS_PARM_ENDDTTM		= 1072;
    public final static int IPFAF_WS_PARM_STRTDTTM		= 1073;
    public final static int IPFAF_WS_PARM_TIDSRCH		= 1074;
    public final static int IPFAF_WS_PARM_PURGETID		= 1075;
    public final static int IPFAF_WS_PARM_COLLNAME		= 1076;
    public final static int IPFAF_WS_PARM_VCOLLNAM		= 1077; //verify coll name
    public final static int IPFAF_WS_PARM_VMGMTCL		= 1078; // as in MGMT
    public final static int IPFAF_WS_PARM_VRETPER		= 1079; // as in RET
    public final static int IPFAF_WS_PARM_VSTGCL		= 1080; // as in storage
    public final static int IPFAF_WS_PARM_VSTORSIT		= 1081; // as in storage
    public final static int IPFAF_WS_PARM_WKSTMSG		= 1082; // as in workstate

    /**
     * 1083 and 1084 carry on the numbering of the workstation block. D_NRECVDTE repeats 1084.
     */
    public final static int IPFAF_WS_PARM_ALTPCB		= 1083;
    public final static int IPFAF_WS_PARM_NRECVDTE		= 1084;

    /* ------------------------------------------------------------------ */
    /* IPFAF Work Parameters                                              */
    /* ------------------------------------------------------------------ */
    public final static int IPFAF_WS_PARM_AGEPRHG		= 1101;
    /**
     * Work parameter ids run from 1101 to 1153. The W_ category defines reuse many of them; for
     * example, W_AGINGDTE and IPFAF_WS_PARM_AGINGDTE are both 1105.
     */
    public final static int IPFAF_WS_PARM_AGEPRLW		= 1102;
    public final static int IPFAF_WS_PARM_AGEPRMD		= 1103;
    public final static int IPFAF_WS_PARM_AGEPRNM		= 1104;
    public final static int IPFAF_WS_PARM_AGINGDTE		= 1105;
    public final static int IPFAF_WS_PARM_ASGNACT		= 1106;
    public final static int IPFAF_WS_PARM_ASGNEMPL		= 1107;
    public final static int IPFAF_WS_PARM_BASEPRHG		= 1108;
    public final static int IPFAF_WS_PARM_BASEPRLW		= 1109;
    public final static int IPFAF_WS_PARM_BASEPRMD		= 1110;
    public final static int IPFAF_WS_PARM_BASEPRNM		= 1112; // base prty name
    public final static int IPFAF_WS_PARM_CATWORK		= 1113;
    public final static int IPFAF_WS_PARM_DATESRCH		= 1114;
    public final static int IPFAF_WS_PARM_RUNIT			= 1115; // runit date
    public final static int IPFAF_WS_PARM_UNITSRCH		= 1116; // runit date match
    public final static int IPFAF_WS_PARM_DOCNO			= 1117;
    public final static int IPFAF_WS_PARM_STRTPRTY		= 1118;
    public final static int IPFAF_WS_PARM_ENDPRTY		= 1119;
    public final static int IPFAF_WS_PARM_EXPRDATE		= 1120;
    public final static int IPFAF_WS_PARM_OPERFLAG		= 1121;
    public final static int IPFAF_WS_PARM_HOLDACT		= 1122;
    public final static int IPFAF_WS_PARM_HOLDDATE		= 1123;
    public final static int IPFAF_WS_PARM_HOLDTIME		= 1124; // on hold
    public final static int IPFAF_WS_PARM_NEXTRLOB		= 1125;
    public final static int IPFAF_WS_PARM_NEXTTRAN		= 1126;
    public final static int IPFAF_WS_PARM_OVERPIND		= 1127;
    public final static int IPFAF_WS_PARM_PRIORITY		= 1128;
    public final static int IPFAF_WS_PARM_PROCACT		= 1129;
    public final static int IPFAF_WS_PARM_PROCEMPL		= 1130;
    public final static int IPFAF_WS_PARM_PROCRSET		= 1131;
    public final static int IPFAF_WS_PARM_PRTYSRCH		= 1132;
    public final static int IPFAF_WS_PARM_RCDSRCH		= 1133;
    public final static int IPFAF_WS_PARM_RCODE			= 1134;
    public final static int IPFAF_WS_PARM_RLOB			= 1135; // reslt program id
    public final static int IPFAF_WS_PARM_STRTRCD		= 1136;
    public final static int IPFAF_WS_PARM_ENDRCD		= 1137;
    public final static int IPFAF_WS_PARM_TRANTYPE		= 1138;
    public final static int IPFAF_WS_PARM_USERPRM1		= 1139;
    public final static int IPFAF_WS_PARM_USERSRCH		= 1140; // user data search status
    public final static int IPFAF_WS_PARM_AGEPRIO		= 1141;
    public final static int IPFAF_WS_PARM_BASEPRIO		= 1142;
    public final static int IPFAF_WS_PARM_USERPRM2		= 1143;
    public final static int IPFAF_WS_PARM_FINDACT		= 1144;
    public final static int IPFAF_WS_PARM_USERSTAT		= 1145;
    public final static int IPFAF_WS_PARM_USTASRCH              = 1146;
    public final static int IPFAF_WS_PARM_USERDET		= 1147;
    public final static int IPFAF_WS_PARM_DLTEACT		= 1148;
    public final static int IPFAF_WS_PARM_DROPACT		= 1149;

    public final static int IPFAF_WS_PARM_APPLDATA		= 1151; // appl data for remove
    public final static int IPFAF_WS_PARM_TERMID		= 1152; // term id to set off
    
    public final static int IPFAF_WS_PARM_EVNTCDSO		= 1153;  // sent to ODM

    /* ------------------------------------------------------------------ */
    /* IPFAF Batch Parameters                                              */
    /* ------------------------------------------------------------------ */
    public final static int IPFAF_WS_PARM_BATCHEXT		= 1201;
    /**
     * Batch parameter ids run from 1201 to 1220. None of them is repeated by the F_, D_, W_ or A_
     * defines.
     */
    public final static int IPFAF_WS_PARM_BATCHSEQ		= 1202;
    public final static int IPFAF_WS_PARM_BATCHID		= 1203;
    public final static int IPFAF_WS_PARM_BATISRCH		= 1204;
    public final static int IPFAF_WS_PARM_BATCHMTD		= 1205;
    public final static int IPFAF_WS_PARM_BATSSRCH		= 1206;
    public final static int IPFAF_WS_PARM_BATCHSTA		= 1207;
    public final static int IPFAF_WS_PARM_CENDDTTM		= 1208;
    public final static int IPFAF_WS_PARM_CSTRDTTM		= 1209;
    public final static int IPFAF_WS_PARM_DOCSEQ		= 1210;
    public final static int IPFAF_WS_PARM_RESTART2		= 1211; // Restart Doc Seq
    public final static int IPFAF_WS_PARM_LANGID		= 1212;
    public final static int IPFAF_WS_PARM_CSYSID		= 1213;
    public final static int IPFAF_WS_PARM_COPYTYPE		= 1214; //item type
    public final static int IPFAF_WS_PARM_TENDDTTM		= 1215;
    public final static int IPFAF_WS_PARM_TSTRDTTM		= 1216;
    public final static int IPFAF_WS_PARM_FILETAB		= 1217;
    public final static int IPFAF_WS_PARM_BATDSRCH		= 1218;
    public final static int IPFAF_WS_PARM_OBJTIME		= 1219;
    public final static int IPFAF_WS_PARM_CSIDSRCH		= 1220;

    /* ------------------------------------------------------------------ */
    /* IPFAF Shared Parameters                                            */
    /* ------------------------------------------------------------------ */
    public final static int IPFAF_WS_PARM_ROUTFLAG		= 1229;
    /**
     * IPFAF_WS_PARM_ASGNSTAT is 1232 and IPFAF_WS_PARM_QPRTY is 1241, while the category defines
     * A_ASGNSTAT and A_QPRTY are 1048 and 1105. Despite the shared suffixes, the two sets cannot
     * stand in for one another.
     */
    public final static int IPFAF_WS_PARM_ASGNSTAT		= 1232;
    public final static int IPFAF_WS_PARM_PROCSRCH		= 1236;
    public final static int IPFAF_WS_PARM_ASGNSRCH		= 1237;
    public final static int IPFAF_WS_PARM_STATSRCH		= 1238; //status search
    public final static int IPFAF_WS_PARM_UASGNACT		= 1239; //update assign
    public final static int IPFAF_WS_PARM_MORENTRY		= 1240;
    public final static int IPFAF_WS_PARM_QPRTY			= 1241;
    public final static int IPFAF_WS_PARM_SEQSRCH		= 1242;
    public final static int IPFAF_WS_PARM_QPRTYSRCH		= 1243;

    public final static int IPFAF_WS_PARM_BATCHACT		= 1244; // batch action
    public final static int IPFAF_WS_PARM_STRTDSEQ		= 1245; // starting doc sequ
    public final static int IPFAF_WS_PARM_ENDDSEQ		= 1246; // ending doc sequ
    public final static int IPFAF_WS_PARM_RTRYCNTL		= 1247; // retry control

    public final static int IPFAF_WS_PARM_ACTVPROC		= 1248; // active processors
    public final static int IPFAF_WS_PARM_ACTVASGN		= 1249; // active assigned users

    /* ------------------------------------------------------------------ */
    /* IPFAF Data Parameters                                              */
    /* ------------------------------------------------------------------ */
    public final static int IPFAF_WS_PARM_DFOLDID		= 2001;
    /**
     * The data block covers 2001 to 2015, the same numbers as FAF_RC_HOST_API_ERROR through
     * FAF_RC_INVALID_IODM_RETURN_VALUE. F_FOLDDESC (2003), F_FOLDERID (2004), D_OBJDESC (2008),
     * F_USERDATA and D_USERDATA (2012) and D_FORMNUM (2014) all point into it.
     */
    public final static int IPFAF_WS_PARM_EVNTDESC		= 2002;
    public final static int IPFAF_WS_PARM_FOLDDESC		= 2003;
    public final static int IPFAF_WS_PARM_FOLDID		= 2004;
    public final static int IPFAF_WS_PARM_FOLDSRCH		= 2005;
    public final static int IPFAF_WS_PARM_EVNTDATA		= 2006;
    public final static int IPFAF_WS_PARM_NOTETEXT		= 2007;
    public final static int IPFAF_WS_PARM_OBJDESC		= 2008;
    public final static int IPFAF_WS_PARM_OBJNAME		= 2009;
    public final static int IPFAF_WS_PARM_SHRTDESC		= 2010;
    public final static int IPFAF_WS_PARM_TRANDATA		= 2011;
    public final static int IPFAF_WS_PARM_USERDATA		= 2012;
    public final static int IPFAF_WS_PARM_FORMNUM               = 2014;
    public final static int IPFAF_WS_PARM_SENDDATA		= 2015; //send to print dat

    /* ------------------------------------------------------------------ */
    /* IPFAF Segment 2nd Copy Parameters                                  */
    /* ------------------------------------------------------------------ */
    public final static int IPFAF_WS_PARM_WQUEDESC		= 2101;
    public final static int IPFAF_WS_PARM_OBJINFO		= 2102;

    /* ------------------------------------------------------------------ */
    /* IPFAF Segment 2ndary index Parameters                              */
    /* ------------------------------------------------------------------ */
    public final static int IPFAF_WS_PARM_USEXDATA		= 2201;
    /**
     * INDXVAL1 to INDXVAL3 take three consecutive ids, so the id for value n is 2205 + n; for
     * example, INDXVAL2 is 2207.
     */
    public final static int IPFAF_WS_PARM_REJTFOLD		= 2202;
    public final static int IPFAF_WS_PARM_INDXVAL1		= 2206;
    public final static int IPFAF_WS_PARM_INDXVAL2		= 2207;
    public final static int IPFAF_WS_PARM_INDXVAL3		= 2208;

    /* ------------------------------------------------------------------ */
    /* IPFAF Segment index list Parameters                                */
    /* ------------------------------------------------------------------ */
    public final static int IPFAF_WS_PARM_INDXLIST		= 3101;

    /* ------------------------------------------------------------------ */
    /* IPFAF Segment object token list Parameters                         */
    /* ------------------------------------------------------------------ */
    public final static int IPFAF_WS_PARM_OBJTKNL		= 3201;

    /* ------------------------------------------------------------------ */
    /* IPFAF Segment page list Parameters                                 */
    /* ------------------------------------------------------------------ */
    public final static int IPFAF_WS_PARM_PAGEMOD		= 3301;

    /* ------------------------------------------------------------------ */
    /* IPFAF Segment Rec Order Parameters                                 */
    /* ------------------------------------------------------------------ */
    public final static int IPFAF_WS_PARM_OBJNLIST		= 3501;

    /* ------------------------------------------------------------------ */
    /* IPFAF Segment File Object Contents                                 */
    /* ------------------------------------------------------------------ */
    public final static int IPFAF_WS_PARM_OBJCONT		= 4101;

    /* ------------------------------------------------------------------ */
    /* IPFAF Segment Object Index Search                                  */
    /* ------------------------------------------------------------------ */
    public final static int IPFAF_WS_PARM_INDXSRCH		= 5001;

    /* ------------------------------------------------------------------ */
    /* IODM Workstation Parameters                                        */
    /* ------------------------------------------------------------------ */
    /* Workstation parameters used in IODM calls                          */
    public final static int IODM_WS_PARM_RETURNC		= 0x09;
    /**
     * IODM ids are written in hexadecimal and stay small: 0x0a is 10, and the highest id in this
     * run, 0x7d, is 125. Every IODM id, including the 0x2xx ones below, is under 1001, so none of
     * them equals an IPFAF_WS_PARM id.
     */
    public final static int IODM_WS_PARM_OBJTMPID		= 0x0a;
    public final static int IODM_WS_PARM_OBJSIZE		= 0x0b;
    public final static int IODM_WS_PARM_SCALDEF		= 0x0c;
    public final static int IODM_WS_PARM_NUMPAGES		= 0x0d;
    public final static int IODM_WS_PARM_MSGID			= 0x0e;
    public final static int IODM_WS_PARM_MDFYFLAG		= 0x12;
    public final static int IODM_WS_PARM_TERMID			= 0x13;
    public final static int IODM_WS_PARM_APUSERID		= 0x14;
    public final static int IODM_WS_PARM_OSYSID			= 0x16;
    public final static int IODM_WS_PARM_OBJNAME		= 0x17;
    public final static int IODM_WS_PARM_DESCRIPT		= 0x19;
    public final static int IODM_WS_PARM_STATCOND		= 0x1d;
    public final static int IODM_WS_PARM_COLLNAME		= 0x32;
    public final static int IODM_WS_PARM_SCANID			= 0x41;
    public final static int IODM_WS_PARM_OBJCLASS		= 0x63;
    public final static int IODM_WS_PARM_REACODE		= 0x70;
    public final static int IODM_WS_PARM_RESPLEVL		= 0x72;
    public final static int IODM_WS_PARM_FORMFLAG		= 0x73;
    public final static int IODM_WS_PARM_OBJSTART		= 0x74;
    public final static int IODM_WS_PARM_COPYTYPE		= 0x75;
    public final static int IODM_WS_PARM_RETRTIME		= 0x76;
    public final static int IODM_WS_PARM_OBJDATA		= 0x77;
    public final static int IODM_WS_PARM_STORCLAS		= 0x78;
    public final static int IODM_WS_PARM_MGMTCLAS		= 0x79;
    public final static int IODM_WS_PARM_RETPD			= 0x7a;
    public final static int IODM_WS_PARM_NAMEFLAG		= 0x7b;
    public final static int IODM_WS_PARM_SYNCPT			= 0x7c;
    public final static int IODM_WS_PARM_OBJTIME		= 0x7d;

    // - Annotation support parms

    public final static int IODM_WS_PARM_FEAKEY			= 0x201;

    /**
     * The annotation, login and lock ids run from 0x201 to 0x211, that is 513 to 529. This places
     * them above the first IODM run and still below the IPFAF range. IODM_WS_PARM_FEAKEY shares
     * its stem with the feaKey byte arrays taken by the lock and annotation methods.
     */
    public final static int IODM_WS_PARM_ANNOTIME		= 0x203;

    //* Login parameters
    public final static int IODM_WS_PARM_SSYSID			= 0x204;

    //* Request for lock details on objects
    public final static int IODM_WS_PARM_LOCKTYPE		= 0x205;
    //* Lock types that have been changed
    public final static int IODM_WS_PARM_DOCCHGE		= 0x206;
    //* Specifies wether locks are to be released or not
    public final static int IODM_WS_PARM_LOCKREL		= 0x207;	

    //* Object size(s) for annotation
    public final static int IODM_WS_PARM_AOBJSIZE		= 0x210;
    //* Namespace to attach doc to when linking a doc
    public final static int IODM_WS_PARM_ANNOFLLW		= 0x211;

    /* TCP/IP Protocol Module return codes */
    public final static int TCPIP_STARTUP			= 5400;
    /**
     * The protocol module codes 5400 to 5412 are consecutive and fall between the 4000 and 6000
     * return code bands, so a value in this range matches no FAF_RC code.
     */
    public final static int TCPIP_SOCKET			= 5401;
    public final static int TCPIP_CLOSE				= 5402;
    public final static int TCPIP_SHUTDOWN			= 5403;
    public final static int TCPIP_CONNECT			= 5404;
    public final static int TCPIP_SEND_LISTENER			= 5405;
    public final static int TCPIP_RECEIVE_LISTENER		= 5406;
    public final static int TCPIP_SEND_REQUEST_HEADER		= 5407;
    public final static int TCPIP_RECEIVE_REQUEST_HEADER	= 5408;
    public final static int TCPIP_SEND_ICRP			= 5409;
    public final static int TCPIP_RECEIVE_ICRP			= 5410;
    public final static int TCPIP_RECEIVE_RESP_HDR		= 5411;
    public final static int TCPIP_SEND_RESP_HDR_ACK		= 5412;

    /* connection types */
    public final static int FAF_CONN_TCPIP            = 4000;
    public final static int FAF_IMS_CONN_TCPIP        = 4500;
    public final static int FAF_CONN_APPC             = 5000;

    /* async types */
    public final static int FAF_ASYNC_SEM             = 1;
    /**
     * Neither async type is 0, so an int field left at its default matches no async type.
     */
    public final static int FAF_ASYNC_MSG             = 2;
 
    /* IODM response flags */
    public final static int IODM_NOT_YET_RESPONDED		= 1;
    /**
     * 1 is the only not-yet-responded state. The other four pair GTRAN and BTRAN: 2 and 3 for a
     * response, and 4 and 5 for a started transaction. As a result, a GTRAN value is always even
     * and a BTRAN value always odd.
     */
    public final static int IODM_RESPONDED_FOR_GTRAN	= 2;
    public final static int IODM_RESPONDED_FOR_BTRAN	= 3;
    public final static int IODM_RESPONDED_GTRAN_STARTED= 4;
    public final static int IODM_RESPONDED_BTRAN_STARTED= 5;

    /* Index Actions */
    public final static int I_DO_NOTHING                = 0;
    /**
     * indexAction in FafStoreDefinedDoc and FafStoreDocument is a short. Java does not narrow an
     * int constant when it is passed as a method argument, so a call needs (short)
     * eypjapi.I_CREATE_INDEX. All five values, 0 to 4, survive that cast unchanged.
     */
    public final static int I_CREATE_INDEX              = 1;
    public final static int I_UPDATE_INDEX              = 2;
    public final static int I_DELETE_INDEX              = 3;
    public final static int I_GET_INDEX                 = 4;
    
    /* defines for folder attributes */
    public final static int F_CODEPAGE		= 1006; // ODM: alternate codepage
    /**
     * Each F_ value equals the IPFAF_WS_PARM constant with the same suffix. F_FOLDERID matches
     * IPFAF_WS_PARM_FOLDID, since both are 2004.
     */
    public final static int F_CRTEDATE		= 1008; // WORKSTATION creation date
    public final static int F_EMPTFOLD		= 1018; // ODM: empty folder
    public final static int F_FOLDTYCD		= 1024; // ODM: type code
    public final static int F_SECURCL		= 1053; // ODM: security class
    public final static int F_FOLDDESC		= 2003; // ODM: folder description
    public final static int F_FOLDERID		= 2004; // WORKSTATION folder id
    public final static int F_USERDATA		= 2012; // ODM: user data 

    /* defines for document attributes */
    public final static int D_CODEPAGE		= 1006; // ODM: alternate codepage
    /**
     * D_CODEPAGE, D_SECURCL and D_USERDATA have the same values as their F_ counterparts (1006,
     * 1053 and 2012), so folder and document attribute ids overlap. D_USERSTAT (1145) is taken
     * from the work block, not the workstation block.
     */
    public final static int D_FILEDATE		= 1022; // WORKSTATION file date
    public final static int D_FORMCD		= 1025; // WORKSTATION form code
    public final static int D_ORIGKEPT		= 1041; // Upload document attr
    public final static int D_SECURCL		= 1053; // ODM: object security class
    public final static int D_TABCD			= 1057; // WORKSTATION tab code
    public final static int D_USERDATE		= 1066; // ODM: user data date
    public final static int D_NRECVDTE        = 1084; // WORKSTATION new recieved date
    public final static int D_USERSTAT		= 1145; // ODM: user status
    public final static int D_OBJDESC		= 2008; // ODM: object description
    public final static int D_USERDATA		= 2012; // ODM: user data 
    public final static int D_FORMNUM		= 2014; //   ODM: form number

    /* defines for document delete modes */
    public final static int DLTE_ALL_IN_FOLDER          = 1;
    /**
     * Delete modes start at 1, so a zeroed int matches none of them. The same holds for the two
     * scope values below.
     */
    public final static int DLTE_ALL_VERSIONS           = 2;
    public final static int DLTE_SINGLE_VERSION         = 3;
    public final static int DLTE_IODM_COPY              = 4;
    public final static int DLTE_IODM_WORKING_COPY      = 5;

    /* defines for document delete scope */
    public final static int DLTE_CNTL_BOTH              = 1;
    public final static int DLTE_CNTL_FAF_ONLY          = 2;
 
    /* defines for form flag part of store def doc */
    public final static int FORM_SEND                   = 0;
    /**
     * FORM_SEND is 0, so a flag left at its default value selects sending. Only FORM_DONT_SEND (1)
     * turns sending off.
     */
    public final static int FORM_DONT_SEND              = 1;

    /* object copy type (doc logical type) part of the store doc */
    public final static int COPY_IODM_DECIDES           = 0;
    /**
     * COPY_IODM_DECIDES is 0, the value a short field holds by default. Like I_, these ints need a
     * (short) cast before they can be passed as the copyType argument of the native methods.
     */
    public final static int COPY_COPIED_VERSION         = 1;
    public final static int COPY_BACKUP_COPY            = 2;
    public final static int COPY_ANNOTATION_INDEX       = 3;

  /* ------------------------------------------------------------------ */
  /* JFAF Lock/unlock Send/recieve parameters                           */
  /*  Lock request defines                                              */
  /* ------------------------------------------------------------------ */
  /* KKFlag Options - sent  with request */
  public final static int LOCK_DOC_ANNOTATIONS          = 0;
  /**
   * The _ALWAYS forms set the 0x10 bit on a plain doc request: 0x10 is 0x10 |
   * LOCK_DOC_ANNOTATIONS, 0x11 is 0x10 | LOCK_DOC_UPDATE, and 0x12 is 0x10 | LOCK_DOC_NEW_VERSION.
   * For these six values, lockType & 0x0F gives back the base request.
   */
  public final static int LOCK_DOC_ANNOTATIONS_ALWAYS   = 0x10; 
  /**
   * 0xAA is 170, above the signed byte maximum of 127, so casting these lock codes to byte makes
   * them negative (-86 here). FafLockDocAnnotation takes an int lockType, which holds them
   * unchanged.
   */
  public final static int LOCK_ABORT                    = 0xAA;
  /**
   * 0xAC is 172. Its low bits, 0xAC & 0x0F = 12, match no base doc request, so the 0x0F masking of
   * the _ALWAYS forms does not apply to it, nor to LOCK_ABORT.
   */
  public final static int LOCK_QUERY                    = 0xAC; 

  /* Return Lock codes */
  public final static String LOCKR_OK                        = "00"; 
  /**
   * Lock results are two-character Strings, so they must be compared with equals, as in
   * LOCKR_ALREADY_LOCKED.equals(code). The == operator compares references and can be false for
   * equal text built at run time.
   */
  public final static String LOCKR_ALREADY_LOCKED            = "80";
  public final static String LOCKR_NOT_AUTHORIZED            = "81";
  public final static String LOCKR_OBJECT_OLD                = "82";
  public final static String LOCKR_ANNOTATION_OLD            = "83";
  public final static String LOCKR_OBJECT_SIZE_ERROR         = "84";
  public final static String LOCKR_ANNOTATION_SIZE_ERROR     = "85";
  public final static String LOCKR_UNKNOWN_ITEM              = "86";
  public final static String LOCKR_CICS_FAILURE              = "92";
  public final static String LOCKR_EXIT_FAILURE              = "94";
  public final static String LOCKR_IODM_FAILURE              = "95";

  /**
   * 0xE0 and 0xEA are 224 and 234. FafUpdateItemLock takes an int lockType, as
   * FafLockDocAnnotation does.
   */
  public final static int LOCK_ITEM                     = 0xE0; 
  public final static int LOCK_ITEM_ABORT               = 0xEA; 
  public final static int LOCK_DOC_UPDATE                    = 1;
  public final static int LOCK_DOC_UPDATE_ALWAYS             = 0x11; 
  public final static int LOCK_DOC_NEW_VERSION               = 2; 
  public final static int LOCK_DOC_NEW_VERSION_ALWAYS        = 0x12; 

  /* ------------------------------------------------------------------ */
  /* JFAF Lock/unlock return parameters                                 */
  /*                                                                    */
  /* These parameters describe what annotation actions have occurred    */
  /* when a document change notification is received.                   */
  /* ------------------------------------------------------------------ */
  public final static int CHG_UNLOCK                    = 0;
  /**
   * Apart from CHG_UNLOCK (0) and CHG_ANNOTATIONS_CLEARED (0xFF), each change value is a single
   * bit: 1, 8, 0x10 and 0x80. Distinct bits OR together without loss; for example, 1 | 0x10 =
   * 0x11.
   */
  public final static int CHG_ANNOTATIONS_ADDED         = 1;
  /**
   * 0xFF has all eight low bits set, so a mask test such as (docChange & CHG_MASKS_ADDED) != 0 is
   * also true for this value, because 0xFF & 0x10 = 0x10. Test for it with == before testing the
   * single-bit values.
   */
  public final static int CHG_ANNOTATIONS_CLEARED       = 0xFF;
  public final static int CHG_ANNOTATIONS_DELETED       = 8;
  public final static int CHG_MASKS_ADDED               = 0x10; 
  /**
   * 0x80 is 128, one past the signed byte maximum, so (byte) CHG_MASKS_DELETED is -128. docChange
   * in FafUpdateDocAnnotation is an int and holds 128 unchanged.
   */
  public final static int CHG_MASKS_DELETED             = 0x80;

  /* ------------------------------------------------------------------ */
  /* Folder and Document Control Flag Parameters                        */
  /*  WS PARMS                                                          */
  /* ------------------------------------------------------------------ */
  public final static int CNTL_DASD_ONLY               = 1;
  /**
   * The storage values 1 to 4 share the CNTL_ prefix, and the numbers 1 and 2, with the copy
   * options below, where CNTL_USE_BUFFER is 1 and CNTL_USE_FILE is 2. The prefix alone does not
   * show which argument a CNTL_ value belongs to.
   */
  public final static int CNTL_DASD_OR_OPTICAL         = 2;
  public final static int CNTL_DASD_OR_IODM_PRF        = 3;
  public final static int CNTL_DASD_OPTICAL_OR_SHELF   = 4;

  /* document page operations */
  public final static int PAGES_DELETE		= 1;
  /**
   * Page operations are numbered 1 to 5, so 0 names none of them.
   */
  public final static int PAGES_INSERT		= 2;
  public final static int PAGES_REPLACE		= 3;
  public final static int PAGES_RESEQUENCE	= 4;
  public final static int PAGES_EXTRACT		= 5;

  /* document object token fomat */
  public final static int TID_FOLDERID               = 1;
  /**
   * The token formats are numbered 1 to 4, so 0 names no format.
   */
  public final static int TID_FOLDERID_PLUS3         = 2;
  public final static int TID_RANDOM_6               = 3;
  public final static int TID_PREFIXD_PLUS_6         = 4;

  /* document copy options and location */
  public final static int CNTL_CREATE_BUFFER           = 0;
  /**
   * CNTL_CREATE_BUFFER is 0, the value an int field holds by default, whereas CNTL_USE_BUFFER and
   * CNTL_USE_FILE must be set on purpose. The names fit the LOCCNTL arguments of the document
   * methods.
   */
  public final static int CNTL_USE_BUFFER              = 1;
  public final static int CNTL_USE_FILE                = 2;

  /* purge temporary document from ODM, CICS shelf or both */
  public final static int PURGE_FAF_AND_ODM            = 0;
  /**
   * PURGE_FAF_AND_ODM is 0, so an int left at its default selects the purge that covers both
   * sides. Narrower purges need 1 or 2.
   */
  public final static int PURGE_ODM_ONLY               = 1;
  public final static int PURGE_FAF_ONLY               = 2;

  /* control temporary document status scanned/modified */
  public final static int TEMP_SCAN_ONLY               = 1;
  /**
   * Only two temp status values exist, 1 and 2, and neither is 0. No single value names both
   * states.
   */
  public final static int TEMP_MODIFY_ONLY             = 2;

  /* When deleting a temp doc, drop IODM too ? */
  public final static int DROP_IODM_NO_ACTION          = 0;
  /**
   * DROP_IODM_NO_ACTION is 0, so a default int asks for no IODM action. Values 1 and 2 name the
   * two drop forms.
   */
  public final static int DROP_IODM_WORKING_COPY       = 1;
  public final static int DROP_IODM_CHANGE_SMS         = 2;

  /* ------------------------------------------------------------------ */
  /* Work Queue Control Flag Parameters                                 */
  /*  WS PARMS                                                          */
  /* ------------------------------------------------------------------ */

  /* delete docs in wi when deleting it? */
  public final static int WI_DLTE_ONLY                 = 1;
  /**
   * The work item delete values start at 1, as the document delete modes do.
   */
  public final static int WI_DLTE_AND_FILEDATE         = 2;
  /* control WI's assigned, non assigned or combination find */
  public final static int FIND_IN_ASGN_ONLY            = 1;
  /**
   * Each FIND_ triple uses 1 for the first state only, 2 for its opposite only, and 3 for both, so
   * the three triples can be read the same way. 0 matches no FIND_ value.
   */
  public final static int FIND_NOT_ASGN_ONLY           = 2;
  public final static int FIND_BOTH_ASGN_NOASGN        = 3;
  /* control WI on/off hold search */
  public final static int FIND_ON_HOLD_ONLY            = 1;
  public final static int FIND_NOT_ON_HOLD_ONLY        = 2;
  public final static int FIND_BOTH_HOLD_NOHOLD        = 3;
  /* control WI in/out of proc search */
  public final static int FIND_IN_PROC_ONLY            = 1;
  public final static int FIND_NOT_IN_PROC_ONLY        = 2;
  public final static int FIND_BOTH_PROC_NOPROC        = 3;
  /* control WI in/out of active status */
  public final static int STAT_INACTIVE_ONLY           = 0;
  /**
   * The status triple is shifted down by one from the FIND_ triples: 0 means inactive only, 1
   * active only and 2 both. The same int means a different thing here; 2 is "both" for STAT_ but
   * "not" for FIND_.
   */
  public final static int STAT_ACTIVE_ONLY             = 1;
  public final static int STAT_BOTH_ACTV_INACTV        = 2;

  /* ------------------------------------------------------------------ */
  /* Work Queue Catagory Values                                         */
  /*  WS PARMS                                                          */
  /*  these are used to when numeric IDs needed to uniquely identify    */
  /*  an item                                                           */
  /*  These defines are not to be used in passed parmData!              */
  /* ------------------------------------------------------------------ */
  /* search catagories */
  /* parameter 1 (as in d-27) */
  public final static int W_RECVDATE        = 1048; /* Date received OD */
  /**
   * Each W_ value equals the IPFAF_WS_PARM constant with the same suffix; for example, W_RECVDATE
   * and IPFAF_WS_PARM_RECVDATE are both 1048.
   */
  public final static int W_AGINGDTE        = 1105; /* Aging date */
  public final static int W_ASGNEMPL        = 1107;/* Assigned to empl */
  public final static int W_RUNIT           = 1115; /* Unit type run */
  public final static int W_DOCNO           = 1117;
  public final static int W_EXPRDATE        = 1120;
  public final static int W_HOLDDATE        = 1123; /* Hold - date */
  /* Hold - time */
  public final static int W_HOLDTIME        = 1124;
  public final static int W_OVERPIND        = 1127;/* Over priority indic */
  public final static int W_PRIORITY        = 1128;
  public final static int W_PROCRSET        = 1131;/* Search proc on last */
  public final static int W_RCODE           = 1134;
  public final static int W_RLOB            = 1135;
  public final static int W_TRANTYPE        = 1138;
  public final static int W_USERPRM1        = 1139;
  public final static int W_AGEPRIO         = 1141;
  public final static int W_BASEPRIO        = 1142;/* Base prio number */
  public final static int W_USERPRM2        = 1143; /* User data */
  public final static int W_USERDET         = 1147;

  /* parameter 2 (as in d-32) */
  public final static int A_ASGNSTAT        = 1048;/* reciev date=assignSt */
  /**
   * The A_ list repeats the 19 W_ numbers one for one, 1048 through 1147. Only its first two names
   * differ: A_ASGNSTAT takes 1048 where the W_ list has RECVDATE, and A_QPRTY takes 1105 where it
   * has AGINGDTE.
   */
  public final static int A_QPRTY           = 1105;
  public final static int A_ASGNEMPL        = 1107;
  public final static int A_RUNIT           = 1115; /* runit=actual */
  public final static int A_DOCNO           = 1117;
  public final static int A_EXPRDATE        = 1120;
  public final static int A_HOLDDATE        = 1123; 
  public final static int A_HOLDTIME        = 1124;
  public final static int A_OVERPIND        = 1127;
  public final static int A_PRIORITY        = 1128;
  public final static int A_PROCRSET        = 1131;
  public final static int A_RCODE           = 1134;
  public final static int A_RLOB            = 1135;
  public final static int A_TRANTYPE        = 1138;
  public final static int A_USERPRM1        = 1139;
  public final static int A_AGEPRIO         = 1141;
  public final static int A_BASEPRIO        = 1142;/* Base prio number */
  public final static int A_USERPRM2        = 1143; /* User data */
  public final static int A_USERDET         = 1147;

  /* session handle used by the native layer */
  public int hFSession;

  /* load the native library matching the platform */
  static
  {
      // os.name is read once, while the class is initialized. startsWith is case-sensitive, so
      // only a name beginning with "Windows" exactly picks eypwjapi; every other name, such as
      // Linux, picks eypojapi.
      if (System.getProperty("os.name").startsWith("Windows"))
      {
          // System.loadLibrary maps the base name to the platform file name, such as eypwjapi.dll
          // on Windows, and searches java.library.path for it.
          System.loadLibrary("eypwjapi");
      }
      else
      {
          // On Linux the mapped file name is libeypojapi.so. If either load fails,
          // UnsatisfiedLinkError propagates out of the static block; the first use of the class
          // fails with it, and later uses get NoClassDefFoundError.
          System.loadLibrary("eypojapi");
      }
  }

  /**
   * Takes only a resource int and a FAFRESULT, with no FCALLBACK, unlike most Faf methods. The int
   * carries no type on the Java side, so any value compiles.
   */
  public native int FafFreeResource(int resource, FAFRESULT fafResult);

  /**
   * Eight String parameters come in a fixed order: userId, password, newPassword, applId,
   * customerData, odmUserId, odmPassword and odmTermId. The compiler cannot catch two swapped
   * arguments, so every call site must keep this order.
   */
  public native int FafSessionConnect(String userId, String password, String newPassword, String applId,
          String customerData, String odmUserId, String odmPassword, String odmTermId,
          FAFCONNECTPARMS connectParms, FAFRESULT fafResult);

  /**
   * No session argument is passed. The only per-instance state the class declares is hFSession, so
   * the call relies on the instance it is made on.
   */
  public native int FafSessionDisconnect(FCALLBACK callback, FAFRESULT fafResult);

  /**
   * count is a short, at most 32767, and narrowing a larger int wraps; for example, (short) 40000
   * is -25536. count and folders.length are separate arguments and are not compared on the Java
   * side.
   */
  public native int FafFindFolders(int folderCursor, S2NDARYINDEX secondaryIndex, String folderType,
          String startDate, String endDate, String codePage, short count,
          FCALLBACK callback, FAFRESULT fafResult, FOLDERINFO[] folders);

  /**
   * Takes a single FOLDERINFO object rather than an array, and no cursor or count.
   */
  public native int FafFindFolderSingle(FOLDERIDSTRUCT folderIdStruct, FCALLBACK callback, FAFRESULT fafResult,
          FOLDERINFO folder);

  /**
   * count, indexNames and indexValues are passed separately. The Java side does not tie count to
   * the length of either array.
   */
  public native int FafGetFolderIndexValues(FOLDERIDSTRUCT folderIdStruct, short count, String[] indexNames,
          FCALLBACK callback, FAFRESULT fafResult, S2NDARYINDEX[] indexValues);

  /**
   * The attributes come as an RDEFFOLDERATTRS array with its own short count, plus a String
   * eventCode.
   */
  public native int FafRedefineFolderAttrs(FOLDERIDSTRUCT folderIdStruct, short count, RDEFFOLDERATTRS[] attrs,
          String eventCode, FCALLBACK callback, FAFRESULT fafResult);

  /**
   * The signature has no array or holder for a count, so a count can only come back through the
   * int result, fafResult or callback.
   */
  public native int FafCountDocumentsAll(FOLDERIDSTRUCT folderIdStruct, boolean allVersions, FCALLBACK callback,
          FAFRESULT fafResult);

  /**
   * Differs from FafFindDocumentsAll only by the tabCode and userStatus Strings, but those shift
   * startDate and endDate from second and third place to third and fourth. Moving a call between
   * the two methods needs each argument rechecked.
   */
  public native int FafFindDocuments(FOLDERIDSTRUCT folderIdStruct, String tabCode, String startDate,
          String endDate, String userStatus, int documentCursor, short count,
          FCALLBACK callback, FAFRESULT fafResult, DOCUMENTINFO[] documents);

  public native int FafFindDocumentsAll(FOLDERIDSTRUCT folderIdStruct, String startDate, String endDate,
          int documentCursor, short count, FCALLBACK callback, FAFRESULT fafResult, DOCUMENTINFO[] documents);

  /**
   * Pairs a DOCIDSTRUCT with a DOCTIMEID and an RDEFDOCATTRS array whose length is given
   * separately as a short count.
   */
  public native int FafRedefineDocument(DOCIDSTRUCT docIdStruct, DOCTIMEID docTimeId, short count,
          RDEFDOCATTRS[] attrs, DOCEVENT docEvent, FCALLBACK callback, FAFRESULT fafResult);

  /**
   * The key of an item is made from its folder token, its document id and its version ("" and 0
   * for a folder), and written into feaKey, whose length the Java side does not check.
   */
  public native int FafCreateFEAKey(String folderToken, String docId, short version, byte[] feaKey,
          FCALLBACK callback, FAFRESULT fafResult);

  /**
   * docClass, numPages, startByte and length are plain ints with no check on the Java side, so
   * negative values reach native code unchanged.
   */
  public native int FafGetDocument(String objectName, short copyType, String collectionName, String objectTime,
          int docClass, int numPages, int startByte, int length, LOCCNTL locCntl,
          FCALLBACK callback, FAFRESULT fafResult);

  /**
   * Unlike FafGetDocument, selects by startPage and numPages with no byte range or docClass. It
   * takes a DOCOVERSTRG where that method takes a LOCCNTL.
   */
  public native int FafGetDocAndOverlays(String objectName, short copyType, String collectionName,
          String objectTime, int startPage, int numPages, DOCOVERSTRG docOverlays,
          FCALLBACK callback, FAFRESULT fafResult);

  /**
   * The caller's own int[] object is passed, not a copy, so the caller chooses its length; the
   * Java side sets none.
   */
  public native int FafGetDocumentSize(String objectName, short copyType, String collectionName,
          String objectTime, int[] sizes, FCALLBACK callback, FAFRESULT fafResult);

  /**
   * Only collectionName and prefix are inputs. Java Strings are immutable, so the only arguments
   * that could carry anything back are callback and fafResult.
   */
  public native int FafGetDefinedDocName(String collectionName, String prefix, FCALLBACK callback,
          FAFRESULT fafResult);

  /**
   * The copyType, objectName, collectionName, objectTime and annotationTime order is the same in
   * FafUpdateDocAnnotation. feaKey has the same byte[] type as the key argument of
   * FafCreateFEAKey, so a key built there can be passed here as it is.
   */
  public native int FafLockDocAnnotation(short copyType, String objectName, String collectionName,
          String objectTime, String annotationTime, int lockType, byte[] feaKey, LOCCNTL locCntl,
          FCALLBACK callback, FAFRESULT fafResult);

  /**
   * objectLocCntl and annotationLocCntl share a type, so swapping them compiles. indexAction and
   * copyType are both shorts, so I_ and COPY_ constants need (short) casts here.
   */
  public native int FafStoreDefinedDoc(LOCCNTL objectLocCntl, LOCCNTL annotationLocCntl, short indexAction,
          short copyType, String objectName, String collectionName, String description,
          FCALLBACK callback, FAFRESULT fafResult);

  /**
   * Takes one LOCCNTL and a DOCSTORAGE. indexAction needs a (short) cast from I_, as in
   * FafStoreDefinedDoc.
   */
  public native int FafStoreDocument(LOCCNTL locCntl, short indexAction, DOCSTORAGE docStorage,
          String folderId, String description, FCALLBACK callback, FAFRESULT fafResult);

  /**
   * Thirteen parameters. releaseLock is a boolean, and docChange is an int wide enough for every
   * CHG_ value, including 0xFF and 0x80 unchanged.
   */
  public native int FafUpdateDocAnnotation(boolean releaseLock, int docChange, short copyType, String objectName,
          String collectionName, String objectTime, String annotationTime, byte[] feaKey, LOCCNTL locCntl,
          DOCOVERSTRG docOverlays, String description, FCALLBACK callback, FAFRESULT fafResult);

  /**
   * Identifies the item only by objectName and feaKey, with no collection name or times, unlike
   * FafLockDocAnnotation.
   */
  public native int FafUpdateItemLock(String objectName, int lockType, byte[] feaKey, FCALLBACK callback,
          FAFRESULT fafResult);

  /**
   * level is a plain int, and no level constants are defined in this class. This is the one native
   * method here with no FAFRESULT.
   */
  public native int StoreLog(int level, String source, String message);

  /**
   * Takes a FAFRESULT in place of StoreLog's level int, with the same source and message Strings
   * in the same order.
   */
  public native int WriteLog(FAFRESULT fafResult, String source, String message);

}
