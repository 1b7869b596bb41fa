#!/bin/sh
# The mail server for runs: GreenMail (com.icegreen:greenmail-standalone from Maven Central), fetched through
# Maven into target/mail-server/ and started in the background when nothing listens on localhost:3025 yet.
# SMTP on localhost:3025 (the mail.* settings of config/009_sysmgr.properties) takes any mail without login;
# POP3 on localhost:3110 shows what arrived (log in with the address as name, any password). Log:
# target/mail-server.log.
set -e
cd "$(dirname "$0")/.."
VERSION=1.6.15
JAR=target/mail-server/greenmail-standalone-$VERSION.jar
listening() { ss -ltn 2>/dev/null | grep -q ':3025 '; }
listening && exit 0
[ -f $JAR ] || mvn -q -B -N dependency:copy -Dartifact=com.icegreen:greenmail-standalone:$VERSION -DoutputDirectory=target/mail-server
nohup java -Dgreenmail.setup.test.smtp -Dgreenmail.setup.test.pop3 -Dgreenmail.smtp.hostname=127.0.0.1 \
  -Dgreenmail.pop3.hostname=127.0.0.1 -Dgreenmail.auth.disabled -jar $JAR > target/mail-server.log 2>&1 &
i=0; until listening; do i=$((i+1)); [ $i -gt 30 ] && { echo "the mail server did not start"; exit 1; }; sleep 1; done
echo "mail server (GreenMail): SMTP localhost:3025, POP3 localhost:3110"
