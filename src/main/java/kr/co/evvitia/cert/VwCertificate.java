/*
 * Fetches a license string for a CD key and host ID from a SOAP web service, over a raw HTTP/1.1
 * socket on port 80. getLicense escapes both inputs with ReplaceString and builds the envelope and
 * headers by hand. It parses Content-Length from the first 300 response bytes, reads the rest, and
 * cuts out the text between the get_licenseResult tags. A result that is wholly an integer, or
 * whose part before the first ':' (searched from index 1) is an integer, becomes a
 * VwCertificateException carrying that code. Any other result is unescaped and returned.
 */
package kr.co.evvitia.cert;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.net.UnknownHostException;

import kr.co.evvitia.common.VwCertificateException;

public class VwCertificate {

	/**
	 * Replaces every non-overlapping occurrence of astrTarget, scanning left to right, and returns
	 * "" for a null or empty source. The search resumes in the source just past each match, so
	 * inserted replacement text is never rescanned. Trace for ReplaceString("a&b&", "&", "&amp;"):
	 * it appends "a" and "&amp;", then "b" and "&amp;", then the empty tail, giving
	 * "a&amp;b&amp;".
	 */
	public static String ReplaceString(String sourcetString,String astrTarget,String astrReplace)
	{
				
	    int miPosition;
        int miStartPosition =0;
	    StringBuffer oRet;
	    String strRet="";
	    
	    if(sourcetString == null || sourcetString.equals(""))
	    {
	    	return strRet;
	    }
	    
	    oRet = new StringBuffer();
	    
	    while( true )
	    {
	        miPosition =sourcetString.indexOf( astrTarget, miStartPosition);
				
			if( miPosition < 0 )
				break;
			oRet.append(sourcetString.substring( miStartPosition, miPosition));
			oRet.append(astrReplace);
			miStartPosition = miPosition + astrTarget.length();
         
	    }
       
        // Appends the tail after the last match, or the whole source when nothing matched.
        oRet.append(sourcetString.substring(miStartPosition) );
	    strRet = oRet.toString();
	    return strRet;
	    
	}
	
	
	/*
	 * it return Certificate information from the verification server.
	 * If it has a problem, It throws VwCertificateException class.
	 * @param astrCdKey - CD Key
	 * @param astrHostID - it will be Tablet PC's Android ID.
	 * @return Certificate (Certificate information)
	 */	
	public static String getLicense(String astrCdKey, String astrHostID) throws VwCertificateException
	{ 
		// Stays -55 unless a later step sets it. The final catch reports whatever value it holds
		// at that moment.
		int miStatusCode =-55;         
        long miContentLength; 
        String strRet = null; 

        if (astrCdKey == null || astrCdKey.length() == 0 || 
                astrHostID == null || astrHostID.length() == 0) 
        { 
        	return null;
        }         

        // Escape the values so they cannot alter the SOAP body
        String strSafeCdKey = ReplaceString(ReplaceString(ReplaceString(astrCdKey,"&","&amp;"),"<","&lt;"),">","&gt;");
        // '&' is replaced first so that the '&' inside the "&lt;" and "&gt;" made by the later
        // calls is not escaped again: "a<b" becomes "a&lt;b", not "a&amp;lt;b".
        String strSafeHostID = ReplaceString(ReplaceString(ReplaceString(astrHostID,"&","&amp;"),"<","&lt;"),">","&gt;");

        String strCdKey; 
	    strCdKey = "      <cdkey>" + strSafeCdKey + "</cdkey> \r\n" + 
	                "      <host_id>" + strSafeHostID + "</host_id> \r\n"; 
	             
	        String strSOAP_ENV, strHTTP_HEADER; 
	 
	        strSOAP_ENV = "<?xml version=\"1.0\" encoding=\"utf-8\"?> \r\n" + 
	                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"> \r\n" + 
	                "  <soap:Body> \r\n" + 
	                "    <get_license xmlns=\"http://verification.vendor.example/ws\"> \r\n" + 
	                strCdKey +
	                "   </get_license> \r\n" + 
	                "  </soap:Body> \r\n" + 
	                "</soap:Envelope> \r\n" + 
	                "\r\n"; 
	        // Measures the SOAP body alone; the header block built next is not part of this count.
	        miContentLength = strSOAP_ENV.length(); 
	        strHTTP_HEADER = "Content-Length: " + miContentLength + "\r\n"; 
	 
	 
	        String strHTTP_CONTENTS; 
	        // The request line and headers end with an empty line. The body is appended at write
	        // time, right after this block.
	        strHTTP_CONTENTS     = "POST /ws/Verify.asmx HTTP/1.1\r\n" + 
	                "Host: verification.vendor.example\r\n" + 
	                "Content-Type: text/xml; charset=utf-8\r\n" + 
	                strHTTP_HEADER +     
	                "SOAPAction: \"http://verification.vendor.example/ws/get_license\" \r\n" + 
	                "\r\n";
	              
	        try { 
	            String strHost = "verification.vendor.example"; 
	            int miPort = 80; 
	            
	            Socket sSocket = new Socket(strHost,miPort); 
	 
	            OutputStream oOutputStream = sSocket.getOutputStream(); 
	            Writer oWriter = new OutputStreamWriter(oOutputStream,"UTF-8"); 
	                    
	            // Headers and body go out in one write. The flush pushes them through the UTF-8
	            // writer before the response is read, since the server answers only after it has
	            // the whole body.
	            oWriter.write( strHTTP_CONTENTS + strSOAP_ENV ); 
	            oWriter.flush(); 
	                    
	            InputStream oInputStream = sSocket.getInputStream(); 
	            BufferedInputStream oBufferedInputStream = new BufferedInputStream(oInputStream); 
	     
	            byte[] baRead = new byte[300]; 
	            // This is a single read, and its byte count is not kept. The status line, all
	            // headers and the start of the XML must arrive in it, or the indexOf calls below
	            // return -1.
	            oBufferedInputStream.read(baRead,0,300); 
	     
	            String strHeader = new String(baRead); 
	                    
	            // This is the same String object, not a lower-cased copy, so the "Content-Length:"
	            // match is case-sensitive.
	            String strLowerHeader = strHeader; 
	             
	            int miContentPosition= strHeader.indexOf("Content-Length:"); 
	            int miStartXML= strHeader.indexOf("<?xml"); 
	             
	            // Counts the body characters already held in the 300-byte view, from "<?xml" to
	            // its end.
	            int miHeaderLen = strHeader.substring(miStartXML).length(); 
	            int miFullLen =0; 
	            String strFullHeader,strNumLength; 
	            // Takes the text after the 15 chars of "Content-Length:" up to the blank line
	            // before the body, so Content-Length must be the last header. Example:
	            // "Content-Length: 512\r\n\r\n<?xml" with "<?xml" at 200 in a full 300-byte read
	            // gives 512, miHeaderLen 100 and miRemainLen 412.
	            strNumLength =strLowerHeader.substring(miContentPosition + 15, miStartXML-4).trim(); 
	             
	            miFullLen = ( new Integer(strNumLength)).intValue()  ; 
	             
	            int miRemainLen = miFullLen - miHeaderLen; 
	            if ( miRemainLen < 0 ) 
	            { 
	                throw new IOException("Invalid Content-Length"); 
	            } 
	             
	            ByteArrayOutputStream oFullRead = new ByteArrayOutputStream(); 
	            byte[] baChunk = new byte[1024]; 
	            while ( miRemainLen > 0 ) 
	            { 
	                // Never asks for more than remains, so bytes past Content-Length stay unread.
	                // End of stream stops the loop early.
	                int miRead = oBufferedInputStream.read(baChunk, 0, Math.min(baChunk.length, miRemainLen)); 
	                if ( miRead < 0 ) 
	                    break; 
	                oFullRead.write(baChunk, 0, miRead); 
	                miRemainLen -= miRead; 
	            } 
	            
	     
	            // Holds only the bytes read after the first 300, so the result tags must lie
	            // beyond that first read.
	            strFullHeader = new String(oFullRead.toByteArray()); 
	            int miStartLength     = strFullHeader.indexOf("<get_licenseResult>"); 
	             
	            int miEndLength         = strFullHeader.indexOf("</get_licenseResult>"); 
	            
	            // 19 is the length of "<get_licenseResult>". A missing closing tag makes substring
	            // throw, and the outer catch then reports code -55.
	            strRet = strFullHeader.substring(miStartLength+19,miEndLength); 
	                
	            oOutputStream.close(); 
	            oWriter.close(); 
	            oInputStream.close(); 
	            oBufferedInputStream.close(); 
	            sSocket.close(); 
	             
	            int miPosition ;
	            
	            if ( strRet == null ) 
	            { 
	            	miStatusCode = -56; 
	                throw new VwCertificateException( miStatusCode, "It has no Certificate's contents." );
	            } 
	             
	 
	            else { 
	            	// Starts at index 1, so a ':' in the first position does not count as the
	            	// separator.
	            	miPosition = strRet.indexOf(":",1); 
	                if(miPosition == -1) 
		            { 
		                // No ':' separator: the whole result is an error code
		                miStatusCode = new Integer(strRet); 
		                String strErrMessage = VwCertificateException.getErrMessage(miStatusCode);
		                throw new VwCertificateException(miStatusCode, strErrMessage); 
		            } 
		            else { 
		            	String strErrCode= strRet.substring(0,miPosition);
		                strErrCode = strErrCode.trim(); 	
		                
		                if(strErrCode == null)
		                {
		                	miStatusCode = -57;
		                	throw new VwCertificateException( miStatusCode, "Invalid format for License");   	
		                }
		                else
		                { 
		                	// A prefix that parses as an int is an error code and is thrown. A
		                	// non-numeric prefix throws NumberFormatException, which is swallowed,
		                	// so the result falls through as a license: "12:x" throws code 12,
		                	// while "AB:x" is returned.
		                	try
		            		{
					            miStatusCode = new Integer(strErrCode).intValue();
					            String strErrMessage = VwCertificateException.getErrMessage(miStatusCode);
					            
					                throw new VwCertificateException(miStatusCode, strErrMessage);  
		            		}
		            		catch(NumberFormatException  FEE)
		            		{
		            			
		            		}
		                } 
		            } 
		        }            
	            
	        } 
	        catch( UnknownHostException e)
	        {
	        	// Must come before catch(Exception): UnknownHostException is an IOException, and a
	        	// broader catch placed first would make this one unreachable, which is a compile
	        	// error.
	        	throw new VwCertificateException( -107, "INTERNET: Current process has android.permission.INTERNET. or Is not connected to the Internet. ");
	        }
	        catch ( Exception e) { 
	        	String strErrMessage ;
	            // Reached on parse failures, bad offsets, I/O errors and any other exception in
	            // the try. The code is miStatusCode as last set, so a failure before any explicit
	            // assignment is reported as -55.
	            strErrMessage = VwCertificateException.getErrMessage(miStatusCode);
	            
	            throw new VwCertificateException( miStatusCode,strErrMessage );
	        } 
	         
	        String strOriVal; 
	        // Only &lt; and &gt; are turned back, and &amp; stays escaped. This point is reached
	        // only when the prefix before ':' did not parse as an integer.
	        strOriVal = ReplaceString(strRet,"&lt;","<"); 
	        strOriVal = ReplaceString(strOriVal,"&gt;",">"); 
	        return strOriVal;
    }
}
