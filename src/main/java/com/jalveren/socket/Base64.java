package com.jalveren.socket;

/**
 * Standard base64 alphabet with '+', '/' and '=' padding. Encoding never inserts line breaks.
 */
public final class Base64{
	private static final boolean LINE_WRAP = false;
	private static final char PAD_CHAR = '=';
	private static final char[] ENCODE_TABLE;
	private static final byte[] DECODE_TABLE;
	private static final int BASE64_ALPHABET_SIZE = 64;
	private static final int ASCII_LIMIT = 128;
	private static final int NON_ASCII_MASK = -128;
	private static final int BITS_PER_BLOCK = 24;
	private static final int BITS_PER_SHORT_GROUP = 16;
	private static final int BYTE_BITS = 8;
	private static final int CHARS_PER_GROUP = 4;
	
	static{
		DECODE_TABLE = new byte[ASCII_LIMIT];
		ENCODE_TABLE = new char[BASE64_ALPHABET_SIZE];
		for(int i = 0; i < ASCII_LIMIT; ++i){
			// 0xFF marks chars outside the alphabet. '=' keeps this mark, so padding never passes
			// isBase64Char.
			DECODE_TABLE[i] = (byte) 0xFF;
		}
		// Maps 'A'..'Z' to 0..25, 'a'..'z' to 26..51 and '0'..'9' to 52..61, e.g. 'a' (97) to 26.
		for(int i = 90; i >= 65; --i){ //A-Z
			DECODE_TABLE[i] = (byte) (i - 65);
		}
		for(int i = 122; i >= 97; --i){ //a-z
			DECODE_TABLE[i] = (byte) (i - 97 + 26);
		}
		for(int i = 57; i >= 48; --i){ //0-9
			DECODE_TABLE[i] = (byte) (i - 48 + 52);
		}
		DECODE_TABLE[43] = 62; // '+'
		DECODE_TABLE[47] = 63; // '/'

		for(int i = 0; i <= 25; ++i){ //A-Z
			ENCODE_TABLE[i] = (char) (65 + i);
		}
		int i = 26;
		int j = 0;
		while(i <= 51){
			ENCODE_TABLE[i] = (char) (97 + j);
			++i;
			++j;
		}
		i = 52;
		j = 0;
		while(i <= 61){
			ENCODE_TABLE[i] = (char) (48 + j);
			++i;
			++j;
		}
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}
	
	/**
	* Encodes binary data using the base64 algorithm but does not chunk the output.
	*
	* @param binaryData binary data to encode
	* @return Base64 characters, or null if binaryData is null
	*/
	public static String encode(byte[] binaryData){
		String encodedData;
		if(binaryData == null){
			encodedData = null;
		}else{
			int lengthDataBa = binaryData.length;
			// Input length in bits, e.g. 5 bytes give 40 bits.
			int lengthDataBits = lengthDataBa * BYTE_BITS;
			if(lengthDataBits == 0){
				encodedData =  "";
			}else{
				int ix = 0; // read position in binaryData
				int charIndex = 0; // write position in encodedCharArray
				int rest = lengthDataBits % BITS_PER_BLOCK; // bits left over after the full 24-bit blocks
				int chunks = lengthDataBits / BITS_PER_BLOCK;
				// Every started 3-byte group takes 4 chars, e.g. 5 bytes give 1 chunk, rest 16, so
				// 8 chars.
				int totChars = rest != 0 ? (chunks + 1) * CHARS_PER_GROUP : chunks * CHARS_PER_GROUP;
				char[] encodedCharArray = new char[totChars];
				// every 3 octets become 4 6-bit chars; the remainder (1 or 2 octets) is padded below
				for(int i = 0; i < chunks; i++){
					//split up the 24 bit wide block in 3 single bytes
					byte octet1 = binaryData[ix++];
					byte octet2 = binaryData[ix++];
					byte octet3 = binaryData[ix++];
					byte octet2fifthPos = (byte) (octet2 & 0x0F);
					byte octet1lowerPos = (byte) (octet1 & 0x03); 
					//the xor clears the sign-extended high bits of negative bytes after the shift
					byte firstCharOfBlock = (octet1 & NON_ASCII_MASK) == 0 ? (byte) (octet1 >> 2): (byte) (octet1 >> 2 ^ 0xC0);  
					// Same sign fix for the 4-bit shift, e.g. octet2 0x90 shifts to 0xF9 as a
					// byte, and ^0xF0 leaves 0x09.
					byte secondCharOfBlock = (octet2 & NON_ASCII_MASK) == 0 ? (byte) (octet2 >> 4) : (byte) (octet2 >> 4 ^ 0xF0);
					byte thirdCharOfBlock =  (octet3 & NON_ASCII_MASK) == 0 ? (byte) (octet3 >> 6) : (byte)(octet3 >> 6  ^ 0xFC);
					encodedCharArray[charIndex++] = ENCODE_TABLE[firstCharOfBlock];
					// The second char holds the low 2 bits of octet1 above the high 4 bits of
					// octet2.
					encodedCharArray[charIndex++] = ENCODE_TABLE[secondCharOfBlock | octet1lowerPos << 4];
					encodedCharArray[charIndex++] = ENCODE_TABLE[thirdCharOfBlock | octet2fifthPos << 2];
					encodedCharArray[charIndex++] = ENCODE_TABLE[octet3 & 0x3F];
				}		
				// rest can only be 0, 8 or 16, since length*8 mod 24 takes no other value. On 0
				// nothing is padded.
				if (rest == BYTE_BITS) {  //only 1 left byte pad as  xx==
					byte octet2first = binaryData[ix];
					byte octet1last = (byte) (octet2first & 0x03); 
					byte firstCharOfBlock = (octet2first & NON_ASCII_MASK) == 0 ? (byte) (octet2first >> 2) : (byte) (octet2first >> 2 ^ 0xC0);		
					encodedCharArray[charIndex++] = ENCODE_TABLE[firstCharOfBlock];
					encodedCharArray[charIndex++] = ENCODE_TABLE[octet1last << 4];
					encodedCharArray[charIndex++] = PAD_CHAR; //= sign
					encodedCharArray[charIndex++] = PAD_CHAR; // 2nd time padded
				}else if(rest == BITS_PER_SHORT_GROUP) { // 2 bytes left, pad as xxx=
					byte octet2first = binaryData[ix++];		
					byte octet3last = binaryData[ix]; 
					byte octet2fifthPos =  (byte) (octet3last & 0x0F);
					byte octet1last = (byte) (octet2first & 0x03); 
					byte firstCharOfBlock = (octet2first & NON_ASCII_MASK)== 0 ? (byte) (octet2first >> 2): (byte) (octet2first >> 2  ^ 0xC0);
					byte secondCharOfBlock = (octet3last & NON_ASCII_MASK) == 0 ? (byte) (octet3last >> 4) : (byte) (octet3last >> 4 ^ 0xF0);
					encodedCharArray[charIndex++] = ENCODE_TABLE[firstCharOfBlock];
					encodedCharArray[charIndex++] = ENCODE_TABLE[secondCharOfBlock | octet1last << 4];
					encodedCharArray[charIndex++] = ENCODE_TABLE[octet2fifthPos << 2];
					encodedCharArray[charIndex++] = PAD_CHAR; //=sign
				}
				encodedData=new String(encodedCharArray);
			}
		}
		return encodedData;
	}
	
	/**
	* Removes whitespace in place, moving the remaining chars to the front of the array.
	* @param chunk the chars to clean
	* @return number of chars left without whitespace
	*/
	private static int stripWhitespace(char[] chunk){
		int j = 0;
		if(chunk != null){
			for(int i = 0, chunkLength = chunk.length; i < chunkLength; i++){
				if(!isWhitespace(chunk[i])){
					chunk[j]=chunk[i];
					j++;
				}
			}
		}
		return j;
	}
	
	/**
	*  tests a character and gives back true if it is a blank, tab, carriage return or newline
	*/
	private static boolean isWhitespace(char c) {
		return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
	}
	
	private static boolean isPadding(char ch) {
		return ch == PAD_CHAR;
	}
	
	private static boolean isBase64Char( char ch) {
		// The < 128 check keeps the DECODE_TABLE index in range, so any non-ASCII char is
		// rejected.
		return (ch < ASCII_LIMIT && DECODE_TABLE[ch] != (byte) 0xFF);
	}
	
	/**
	* Decodes a Base64 string into octets, ignoring whitespace.
	* @param encodedString String containing Base64 characters
	* @return the decoded octets, or null if the input is null or not valid Base64
	*/
	public static byte[] decode(String encodedString) {    
		byte[] octets = null;
		if (encodedString != null) {   
			int delta = 0; //read position in base64Data
			char[] base64Data = encodedString.toCharArray();
			// Whitespace is squeezed out in place. Chars past len are leftovers and must not be
			// read.
			int len = stripWhitespace(base64Data);
			// After whitespace is removed, the length must be a multiple of 4, so unpadded input
			// is rejected.
			if (len % CHARS_PER_GROUP != 0) {
				return null;
			}
			int nrGroups = len / CHARS_PER_GROUP;
			if (nrGroups == 0) {
				return new byte[0];
			}
			// Sized for full groups. It is trimmed below when the last group holds padding.
			byte[] decodedData = new byte[ nrGroups * 3];
			int encodedIndex = 0; //write position in decodedData
			// all groups but the last cannot contain padding
			for (int blockIndex = 0; blockIndex < nrGroups-1; blockIndex++) {
				char blk1 = base64Data[delta++];
				if (!isBase64Char(blk1)) {
					return null;
				}
				char blk2 = base64Data[delta++];
				if (!isBase64Char(blk2)) {
					return null;
				}
	
				char blk3 = base64Data[delta++];
				if (!isBase64Char(blk3)) {
					return null;
				}    
				char blk4 = base64Data[delta++];
				if (!isBase64Char(blk4)) {
					return null;
				}
	
				byte octet1 = DECODE_TABLE[blk1];
				byte octet2 = DECODE_TABLE[blk2];
				byte octet3 = DECODE_TABLE[blk3];
				byte octet4 = DECODE_TABLE[blk4];			  
	
				// Table values are 0..63, so no sign bits enter. For example, "TWFu" gives
				// 19,22,5,46, which decode to 77,97,110 ("Man").
				decodedData[encodedIndex++] = (byte) (octet1 <<2 | octet2 >>4) ;  
				decodedData[encodedIndex++] = (byte) (((octet2 & 0xf)<<4) |((octet3 >>2) & 0xF));
				decodedData[encodedIndex++] = (byte) (octet3 <<6 | octet4);
			}
			//the last group may end with one or two padding chars
			char blk1 = base64Data[delta++];
			if (!isBase64Char(blk1)) {
				return null;
			}
			char blk2 = base64Data[delta++];
			if (!isBase64Char(blk2)) {
				return null;
			}
	
			char blk3 = base64Data[delta++];
			char blk4 = base64Data[delta++];
			byte octet1 = DECODE_TABLE[blk1];
			byte octet2 = DECODE_TABLE[blk2];
			// Both chars pass only when neither is '=', because '=' maps to 0xFF.
			if (isBase64Char(blk3) && isBase64Char(blk4)) {       
				// non-padded final block
				byte octet3 = DECODE_TABLE[blk3];
				byte octet4 = DECODE_TABLE[blk4];
				decodedData[nrGroups * 3 - 3] = (byte) (octet1 <<2 | octet2 >>4) ; 
				decodedData[nrGroups * 3 - 2] = (byte) (((octet2 & 0xf)<<4) |((octet3 >>2) & 0xf));
				decodedData[nrGroups * 3 - 1] = (byte) (octet3 <<6 | octet4);
				octets = decodedData;
				return octets;
			}else if (isPadding(blk3) && isPadding(blk4)) {  //1 byte
				// One output byte uses only the top 2 bits of octet2. Nonzero low bits are
				// refused, so each byte sequence has one accepted encoding.
				if ((octet2 & 0xf) != 0) {
				      return null;  //unused low bits must be 0
				}
				octets = new byte[ nrGroups * 3 - 2];
				// Copies the full groups already decoded; the last group's bytes are written after
				// them.
				System.arraycopy(decodedData, 0, octets, 0, nrGroups * 3 - 3);
				octets[nrGroups * 3 - 3] = (byte) (octet1 <<2 | octet2 >>4) ; 
				return octets;
			}else  if (isBase64Char(blk3) && isPadding(blk4)) {  //2 bytes
				byte octet3 = DECODE_TABLE[blk3];    	  
				if ((octet3 & 3) != 0) {
					return null;  //unused low bits must be 0
				}
				octets = new byte[nrGroups * 3 - 1];
				System.arraycopy(decodedData, 0, octets, 0, nrGroups * 3 - 3);
				octets[nrGroups * 3 - 3] = (byte) (octet1 <<2 | octet2 >>4) ; 
				octets[nrGroups * 3 - 2] = (byte) (((octet2 & 0xf)<<4) |((octet3 >>2) & 0xf));
				return octets;
			}
			//wrong padding: e.g xx_=
			return null;
		}
		return octets;
	}
}
