# Builds the app and runs its test under Robolectric.
set -e
B=build C=node_modules/@capacitor/android/capacitor/src/main
npm ci
java -jar /usr/share/java/ivy.jar -types jar aar bundle -retrieve "$B/lib/[artifact]-[revision].[ext]"
for a in $B/lib/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; mv $d/classes.jar $d.jar
  [ -d $d/res ] && aapt2 compile --dir $d/res -o $d.zip && P=$P:$(grep -Po '(?<=package=")[^"]+' $d/AndroidManifest.xml)
done
aapt2 compile --dir $C/res -o $B/capacitor.zip
aapt2 compile --dir src/main/res -o $B/app.zip
awk '/class/{t=$5}/=0x/{split($4,a,/[=;]/);n=a[1];if(t=="style")gsub("_",".",n);print "app.solvelin:"t"/"n" = "a[2]}' src/main/java/app/solvelin/R.java > $B/ids
aapt2 link -I $B/lib/android-all-* --manifest src/main/AndroidManifest.xml --stable-ids $B/ids -A src/main/assets -A $C/assets --java $B/gen --custom-package com.getcapacitor.android --extra-packages ${P#:} -o $B/app.ap_ $B/*.zip $B/lib/*.zip
javac -d $B/classes -cp "$B/lib/*" $(find src $C/java $B/gen -name '*.java')
java -cp "$B/classes:src/test/resources:$B/lib/*" org.junit.runner.JUnitCore app.solvelin.MainActivityTest
