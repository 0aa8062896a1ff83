/*
 * Builds fixed-width, GBK-encoded fields for a pipe-delimited record. fixLengthInt and
 * fixLengthChar encode a string and pass the bytes to fixLengthString, which pads them to the
 * given byte length and appends a "|" separator. rowEnd supplies the CRLF that closes a row.
 * Widths count encoded bytes, not characters, so each Chinese character takes two of them. Every
 * failure surfaces as FundInfException.
 */
package com.calmeto.settlementFile;

import com.calmeto.exception.FundInfException;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class StringUtils {

	private final static String encode = "GBK";

    public final static String chrType = "C";

    public final static String intType = "N";

    public final static String fristVersion = "version=1.0";

    /**
     * 按长度进行字符串规范化，数字左补0 占位补位
     *
     * @param src      源字符串
     * @param length
     * @return
     */
    public static byte[] fixLengthInt(String src, int length) {
        try {
            byte[] datas = src.getBytes(encode);
            // Zero padding goes on the left, so fixLengthInt("123", 5) gives the bytes of
            // "00123|", six in all.
            return fixLengthString(datas, length, intType);
        } catch (UnsupportedEncodingException e) {
            throw new FundInfException("UnsupportedEncodingException: ", e);
        } catch (FundInfException e) {
            throw e;
        } catch(Exception e){
            throw new FundInfException("Exception: ", e);
        }
    }

    /**
     * 按长度进行字符串规范化，非数字右补空格 占位补位
     *
     * @param src
     * @param length
     * @return
     */
    public static byte[] fixLengthChar(String src, int length) {
        try {
            byte[] datas = src.getBytes(encode);
            // Space padding goes on the right, so fixLengthChar("ab", 4) gives "ab  |".
            return fixLengthString(datas, length, chrType);
        } catch (UnsupportedEncodingException e) {
            throw new FundInfException("UnsupportedEncodingException: ", e);
        } catch (FundInfException e) {
            throw e;
        } catch(Exception e){
           throw new FundInfException("Exception: ", e);
        }
    }

    /**
     * 按长度进行字符串规范化，并在字符串数组后加上"|"
     *
     * @param src          源字符串
     * @param length      指定长度
     * @param dataType  字符串类型，数字或非数字
     * @return 返回规范后的字符串
     */
    private static byte[] fixLengthString(byte[] src, int length, String dataType){
        try {
            // One extra byte holds the trailing separator, so the result is length + 1 bytes for
            // either type.
            byte[] result = new byte[length + 1];
            if(chrType.equals(dataType)){
                Arrays.fill(result, " ".getBytes()[0]);
                // A source longer than length does not fit, and the error comes back as
                // FundInfException. An empty source gives only padding and "|".
                if (src.length > length) {
                    throw new IllegalArgumentException("Source is longer than " + length + " bytes");
                }
                for (int i = 0; i < src.length; i++) {
                    result[i] = src[i];
                }
            }
            else if(intType.equals(dataType)){
                Arrays.fill(result, "0".getBytes()[0]);
                for (int i = 0; i < src.length; i++) {
                    // Right-aligns the digits. A source longer than length gives a negative index,
                    // and the ArrayIndexOutOfBoundsException comes back wrapped as
                    // FundInfException.
                    result[length - src.length + i] = src[i];
                }
            }
            // Written after the fill and copy, so the separator replaces the last padding byte.
            result[length] = "|".getBytes()[0];
            return result;
        }
        catch(Exception e){
            throw new FundInfException("Exception: ", e);
        }
    }

    /**
     * 获取行尾"\r\n"字符串
     * @return
     */
    public static byte[] rowEnd(){
        try {
            return "\r\n".getBytes(encode);
        } catch (UnsupportedEncodingException e) {
            throw new FundInfException("UnsupportedEncodingException: ", e);
        } catch(Exception e){
            throw new FundInfException("Exception: ", e);
        }
    }
}
