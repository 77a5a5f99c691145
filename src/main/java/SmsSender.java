/*
 * Reads a packed configuration resource into static settings and sends text messages built from
 * them. load must run first: readResource decodes the resource into one string, parseFields splits
 * it, and the fields fill the gateway, port, message-part and display settings. sendMessage joins
 * prefix, proId and a postfix and, unless free is set, hands the text to sendSms. On I/O errors
 * sendSms switches between the two gateway/port pairs through the shared netIndex.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender
{
	/**
	 * Two gateway/port pairs; index 1 is the alternate, used only when its gateway string is
	 * non-empty.
	 */
	private static String[] gatewayIds = new String[ 2 ];
	private static String[] ports = new String[ 2 ];
	public static String price;
	private static String prefix;
	private static String proId;
	private static String[] postfixes;
	private static int netIndex;

	public static boolean showSpLogo;
	public static boolean showHaKuNaLogo;
	public static boolean showLink;
	public static String linkName;
	public static String linkUrl;
	public static int spId;
	public static String about;

	/**
	 * Counts gateway switches across all sends and is only ever incremented, so once it passes 2
	 * every later I/O failure that would switch gateways returns false instead.
	 */
	private static int sendFailures;
	public static String footer;
	public static String hotline;
	public static String helpText;
	public static String contact;
	public static boolean free;
	/**
	 * Must run before sendMessage, since the sending code reads the fields set here. Needs at
	 * least 21 parsed fields; a null resource string, a shorter list or a null field read through
	 * trim or compareTo makes this throw.
	 */
	public static void load()
	{
		String str = readResource( "/logo_128_" + ( 2 ) + ".io" );
		
		String[] fields = parseFields( str );
		int nCommon = 0;
		gatewayIds[ 0 ] = fields[ nCommon + 0 ];
		ports[ 0 ] = fields[ nCommon + 1 ];
		gatewayIds[ 1 ] = fields[ nCommon + 2 ];
		ports[ 1 ] = fields[ nCommon + 3 ];
		price = fields[ nCommon + 4 ];
		prefix = fields[ nCommon + 5 ];
		proId = fields[ nCommon + 6 ];

		// Only one postfix exists, so sendMessage accepts index 0 only.
		postfixes = new String[ 1 ];

        postfixes[ 0 ] = fields[ nCommon + 7 ];
		

		showSpLogo = fields[ nCommon + 8 ].compareTo( "true" ) == 0;
		showHaKuNaLogo = fields[ nCommon + 9 ].compareTo( "true" ) == 0;
		showLink = fields[ nCommon + 10 ].compareTo( "true" ) == 0;
		linkName = fields[ nCommon + 11 ];
		linkUrl = fields[ nCommon + 12 ];
		spId = Integer.parseInt( fields[ nCommon + 13 ] );
		about = fields[ nCommon + 14 ] .trim();
		// field 15 is not used
		footer = fields[ nCommon + 16 ].trim();
		hotline = fields[ nCommon + 17 ].trim();
		helpText = fields[ nCommon + 18 ].trim();
		contact = fields[ nCommon + 19 ].trim();
		free = fields[ nCommon + 20 ].trim().compareTo( "true" ) == 0;
		
		System.out.println( "gatewayID[0] = " + gatewayIds[ 0 ] );
		System.out.println( "port[0] = " + ports[ 0 ] );
		System.out.println( "gatewayID[1] = " + gatewayIds[ 1 ] );
		System.out.println( "port[1] = " + ports[ 1 ] );
		System.out.println( "price = " + price );
		System.out.println( "prefix = " + prefix );
		System.out.println( "proID = " + proId );
		for ( int i = 0; i < postfixes.length; i++ )
			System.out.println( "postfix[" + i + "] = " + postfixes[ i ] );
		System.out.println( "bShowSpLogo = " + showSpLogo );
		System.out.println( "bShowHaKuNaLogo = " + showHaKuNaLogo );
		System.out.println( "bShowLink = " + showLink );
		System.out.println( "LinkName = " + linkName );
		System.out.println( "LinkUrl = " + linkUrl );
		System.out.println( "spID====" + spId );
		System.out.println( "About = " + about );

		// Prefer the alternate gateway whenever one was configured; sendSms falls back to index 0
		// on failure.
		netIndex = 0;
		if ( gatewayIds[ 1 ].length() > 0 )
			netIndex = 1;

		System.out.println( "netID = " + netIndex );
	}

	/**
	 * Reads the whole resource, skips a 4-byte header, decodes the rest with ResourcePack.decode
	 * and reads the output as one modified-UTF-8 string. Any exception is swallowed and null is
	 * returned.
	 */
	private static String readResource( String path )
	{
		String str = null;
		try
		{
			InputStream stream = ( new String() ).getClass().getResourceAsStream( path );
			int length = 0;

			// A first pass counts the bytes so the buffer can be sized; the stream is then
			// reopened for the second pass that fills it.
			while ( stream.read() != -1 )
			{
				length++;
			}
			stream.close();
			
			byte[] buffer = new byte[ length ];
			stream = ( new String() ).getClass().getResourceAsStream( path );
			stream.read( buffer );
			stream.close();

			ByteArrayInputStream inStream = new ByteArrayInputStream( buffer );
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();

			// skip the 4-byte size header
			byte[] intSize = new byte[ 4 ];
			inStream.read( intSize , 0 , intSize.length );

			ResourcePack.decode( inStream , outStream , 0 );

			byte[] output = outStream.toByteArray();

			inStream.close();
			outStream.close();

			inStream = new ByteArrayInputStream( output );
			DataInputStream dis = new DataInputStream( inStream );

			str = dis.readUTF();
			dis.close();
			inStream.close();
			System.out.println( "str = " + str );
		}
		catch ( Exception ex )
		{
		}
		return str;
	}

	/**
	 * Expects a decimal count, '#', then that many fields each ended by a backslash followed by
	 * the letter n. For the text 2#ab, backslash, n, cd, backslash, n, the count is 2, field 0
	 * spans indexes 2 to 4 giving ab, and field 1 starts at 6, past the two-character marker,
	 * giving cd.
	 */
	private static String[] parseFields( String str )
	{
		int index = str.indexOf( '#' );
		int termNumber = Integer.parseInt( str.substring( 0, index ) );
		int nIndex1, nIndex2;

		String[] fields = new String[ termNumber ];
		for ( int i = 0; i < termNumber; i++ )
		{
			if ( i == 0 )
				nIndex1 = index + 1;
			else
				nIndex1 = index + 1 + 1;

			nIndex2 =  str.indexOf( '\\', nIndex1 );
			index = nIndex2;

			// A backslash not followed by n leaves that field null.
			if ( str.charAt( nIndex2 + 1 ) == 'n' )
				fields[ i ] = str.substring( nIndex1 , nIndex2 );
		}

		return fields;
	}

	/**
	 * Returns true without sending when free is set, otherwise the result of sendSms. index must
	 * be 0, the only postfix slot.
	 */
	public static boolean sendMessage( int index )
	{
		String sms = prefix + proId + postfixes[ index ];
		
		if ( free == true )
            return true;

		boolean bSuc = sendSms( sms );
		return bSuc;
	}

	private static boolean sendSms( final String text )
	{
		MessageConnection smsconn = null;
		boolean isSuc = true;
		try
		{
			// Uses the gateway and port chosen by netIndex; the same address is set on the message
			// as its destination.
			String address = "sms://" + gatewayIds[ netIndex ] + ports[ netIndex ];
			System.out.println( address );

			smsconn = ( MessageConnection ) Connector.open( address );

			TextMessage textmessage = ( TextMessage ) smsconn.newMessage( MessageConnection.TEXT_MESSAGE );
			textmessage.setAddress( address );
			textmessage.setPayloadText( text );
			System.out.println( "address===>" + address );
			System.out.println( "sms====>" + text );
			smsconn.send( textmessage );
		}
		catch ( IOException ioexception )
		{
			// On an I/O error, switch gateways: from 1 back to 0, or from 0 to 1 only if an
			// alternate exists. With no alternate the failure falls through to the close step and
			// false is returned.
			isSuc = false;
			boolean bResend = false;
			if ( netIndex == 1 )
			{
				netIndex = 0;
				bResend = true;
			}
			else
			{
				if ( gatewayIds[ 1 ].length() > 0 )
				{
					netIndex = 1;
					bResend = true;
				}
			}

			if ( bResend == true )
			{
				// Retries recursively on the switched gateway. Because the counter is shared
				// across calls, the first and second switches retry and the third returns false.
				sendFailures++;
				if ( sendFailures > 2 )
				{
					System.out.println( "Send SMS error!" );
					return false;
				}
				return sendSms( text );
			}
		}
		catch ( Exception ex )
		{
			isSuc = false;
		}

		// A null connection means open failed, so the result is false; a failed close also returns
		// false even if the send succeeded.
		if ( smsconn != null )
		{
			try
			{
				smsconn.close();
			}
			catch ( Exception ex )
			{
				System.out.println( "smsconn.close() error!!!" );
				return false;
			}
		}
		else
			return false;

		return isSuc;
	}
}
